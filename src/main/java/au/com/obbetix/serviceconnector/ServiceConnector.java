package au.com.obbetix.serviceconnector;

import java.io.IOException;

/**
 * Sends one request and wraps the service reply in a typed response object.
 */
public interface ServiceConnector<T extends RequestObject, V extends ResponseObject> {

    /**
     * Makes the call to the service and returns the response
     *
     * @param requestObject
     * @return
     * @throws IOException
     */
    public V call(T requestObject) throws IOException;
}
