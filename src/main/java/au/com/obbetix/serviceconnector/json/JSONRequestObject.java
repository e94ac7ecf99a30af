/*
 * A request whose HTTP method defaults to POST but can be changed per instance, replacing the base
 * class's fixed method.
 */
package au.com.obbetix.serviceconnector.json;

import au.com.obbetix.serviceconnector.BaseRequestObject;

import java.util.Map;

import org.apache.log4j.Logger;

public class JSONRequestObject extends BaseRequestObject {

    private String httpRequestMethod = DEFAULT_HTTP_REQUEST_METHOD;

    private static final Logger log = Logger.getLogger(JSONRequestObject.class);

    public JSONRequestObject(String URL) {
        super(URL);
    }

    public JSONRequestObject(String URL, Map<String, String> headers, Map<String, Object> parameters) {
        super(URL, headers, parameters);
    }

    @Override
    public String getHTTPRequestMethod() {
        return httpRequestMethod;
    }

    /**
     * The value is passed on to HttpURLConnection.setRequestMethod, which throws ProtocolException
     * for a method it does not support.
     */
    public void setHTTPRequestMethod(String httpRequestMethod) {
        this.httpRequestMethod = httpRequestMethod;
    }


}
