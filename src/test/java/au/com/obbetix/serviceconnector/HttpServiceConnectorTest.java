/*
 * Checks how the connector turns a parameter map into a POST body: name=value pairs in map
 * iteration order, joined by &.
 */
package au.com.obbetix.serviceconnector;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.serviceconnector.json.JSONServiceConnector;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class HttpServiceConnectorTest {

    @Test
    public void getPOSTDataJoinsPairsInMapOrder() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // The Integer 1 appears as its string form in the body.
        params.put("a", 1);
        params.put("b", "x");
        JSONServiceConnector connector = new JSONServiceConnector();
        assertEquals("a=1&b=x", connector.getPOSTData(params));
        // An empty map gives an empty body, with no stray &.
        assertEquals("", connector.getPOSTData(new LinkedHashMap<String, Object>()));
    }
}
