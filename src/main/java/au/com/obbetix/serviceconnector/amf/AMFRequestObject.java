/*
 * Carries the remoting destination and operation name next to the URL, headers and parameters kept
 * by BaseRequestObject, so the AMF connector knows which remote service and method to call.
 */
package au.com.obbetix.serviceconnector.amf;

import au.com.obbetix.serviceconnector.BaseRequestObject;

import java.util.Map;

public class AMFRequestObject extends BaseRequestObject {

    private String destination = null;
    private String operation = null;

    /**
     * Neither name is checked here; the tests show that an unknown destination makes the call
     * answer null.
     */
    public AMFRequestObject(String URL, String destination, String operation, Map<String, String> headers, Map<String, Object> parameters) {
        super(URL, headers, parameters);
        this.destination = destination;
        this.operation = operation;
    }

    public String getDestination() {
        return destination;
    }

    public String getOperation() {
        return operation;
    }
}
