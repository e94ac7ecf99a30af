/*
 * Holds a request's URL, headers and body parameters for a connector to read, with POST as the
 * fixed request method. The maps are kept by reference as passed in, and either may stay null.
 */
package au.com.obbetix.serviceconnector;

import java.util.Map;

public abstract class BaseRequestObject implements RequestObject {

    public static final String DEFAULT_HTTP_REQUEST_METHOD = "POST";

    private String URL = null;
    private Map<String, String> headers = null;
    private Map<String, Object> parameters = null;

    protected BaseRequestObject(String URL) {
        this.URL = URL;
    }

    protected BaseRequestObject(String URL, Map<String, String> headers, Map<String, Object> parameters) {
        this.URL = URL;
        this.headers = headers;
        this.parameters = parameters;
    }

    @Override
    public Object[] getArguments() {
        // Values come back in the map's own iteration order. A null or empty map gives an empty
        // array rather than null.
        if (parameters != null && parameters.size() > 0) {
            return parameters.values().toArray();
        }
        return new Object[0];
    }

    @Override
    public String getURL() {
        return URL;
    }

    @Override
    public String getHTTPRequestMethod() {
        return DEFAULT_HTTP_REQUEST_METHOD;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, Object> getBodyParameters() {
        return parameters;
    }
}
