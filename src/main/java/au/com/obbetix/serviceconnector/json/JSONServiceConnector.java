/*
 * Reads an HTTP reply body as a single JSON tree and wraps it. Read or parse failures surface as a
 * NullNode-backed response rather than an exception.
 */
package au.com.obbetix.serviceconnector.json;

import au.com.obbetix.serviceconnector.HttpServiceConnector;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.MappingJsonFactory;

public final class JSONServiceConnector  extends HttpServiceConnector<JSONRequestObject, JSONResponseObject> {

    private static final Logger log = Logger.getLogger(JSONServiceConnector.class);

    @Override
    protected JSONResponseObject readResponse(InputStream inputStream) {
        return new JSONResponseObject(readJSON(inputStream));
    }

    /**
     * A new factory is made for each read. Any IOException, which includes Jackson parse errors,
     * is logged and yields null, which the JSONResponseObject constructor turns into NullNode.
     */
    private JsonNode readJSON(InputStream inputStream) {
        try {
            // create jackson factory
            MappingJsonFactory f = new MappingJsonFactory();

            // create parser
            JsonParser jp = f.createJsonParser(inputStream);

            return jp.readValueAsTree();

        } catch (IOException e) {
            log.error(e, e);
        }

        return null;
    }


}
