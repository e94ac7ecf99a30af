/*
 * Makes one AMF remoting call per request over a fresh AMFConnection. It connects to the request's
 * URL, raises the serialization context's collection nesting limit, and sends a single
 * RemotingMessage built from the request's operation, destination, headers and arguments. The
 * acknowledgement body is wrapped in an AMFResponseObject. Client and server status failures are
 * logged and become a null return rather than being thrown.
 */
package au.com.obbetix.serviceconnector.amf;

import au.com.obbetix.serviceconnector.ServiceConnector;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.io.amf.client.exceptions.ClientStatusException;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import flex.messaging.messages.AcknowledgeMessage;
import flex.messaging.messages.RemotingMessage;
import flex.messaging.util.UUIDUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.apache.log4j.Logger;

public final class AMFServiceConnector implements ServiceConnector<AMFRequestObject, AMFResponseObject> {

    private static final Logger log = Logger.getLogger(AMFServiceConnector.class);

    public AMFResponseObject call(AMFRequestObject requestObject) throws IOException {

        AMFConnection amfConnection = new AMFConnection();
        amfConnection.addHttpRequestHeader("Content-type", "application/x-amf");
        
        try {
            amfConnection.setInstantiateTypes(false);
            amfConnection.connect(requestObject.getURL());
            try {
                // the nesting limit is only reachable through the private serialization context
                Field field = AMFConnection.class.getDeclaredField("serializationContext");
                field.setAccessible(true);
                SerializationContext serializationContext = (SerializationContext)field.get(amfConnection);
                if (serializationContext != null) {
                    serializationContext.maxCollectionNestLevel = 1024;
                }
            } catch (Exception e) {
                // Reflection failures only log a warning, and the call goes on with the context's
                // existing nesting limit.
                log.warn("Failed to set the SerializationContext parameter - " + e.getMessage());
            }
        } catch (ClientStatusException e) {
            log.error(e, e);

            // A failed connect closes the connection and returns null, so callers must check for
            // null as well as catch IOException.
            amfConnection.close();
            return null;
        }

        RemotingMessage remotingMessage = createRemoteMessage(requestObject.getOperation(),
                requestObject.getDestination(),
                requestObject.getHeaders(),
                requestObject.getArguments());
        try {
            // The call is sent with a null command and the message as its only argument. The reply
            // is expected to be an AcknowledgeMessage, whose body becomes the response value.
            AcknowledgeMessage result = (AcknowledgeMessage)amfConnection.call(null, new Object[] {remotingMessage});
            return new AMFResponseObject(result.getBody());

        } catch (ClientStatusException cse) {
            log.error(cse, cse);

        } catch (ServerStatusException sse) {
            log.error(sse, sse);

        } finally {
            // Runs on success and on both caught failures, so this stage closes the connection
            // however it ends.
            amfConnection.close();
        }

        return null;
    }

    /**
     * Each message gets a new UUID as its id. headers must be non-null, because the loop iterates
     * it without a check.
     */
    private RemotingMessage createRemoteMessage(String operation, String destination, Map<String, String> headers, Object[] body) {
        RemotingMessage remotingMessage = new RemotingMessage();
        remotingMessage.setMessageId(UUIDUtils.createUUID());
        remotingMessage.setOperation(operation);
        remotingMessage.setDestination(destination);
        remotingMessage.setBody(body);

        for (Map.Entry<String, String> header : headers.entrySet()) {
            remotingMessage.setHeader(header.getKey(), header.getValue());
        }

        return remotingMessage;
    }
}
