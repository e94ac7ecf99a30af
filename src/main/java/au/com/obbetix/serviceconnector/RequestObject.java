package au.com.obbetix.serviceconnector;

import java.util.Map;

public interface RequestObject {

    /**
     * Returns the URL this request is for
     *
     * @return
     */
    public String getURL();

    /**
     * The HTTP verb used by the HTTP connector, e.g. "POST".
     */
    public String getHTTPRequestMethod();

    /**
     * Return the list of arguments that this request uses
     *
     * @return
     */
    public Object[] getArguments();

    /**
     * Returns the list of headers this request object uses
     *
     * @return
     */
    public Map<String, String> getHeaders();

    /**
     * Returns the list of parameters that will be included in the body of the message
     * @return
     */
    public Map<String, Object> getBodyParameters();

}
