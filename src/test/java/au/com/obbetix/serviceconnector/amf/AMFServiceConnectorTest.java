/*
 * Runs AMFServiceConnector against the stub server's BlazeDS calculator destination and checks a
 * scalar reply, a nested reply and a failed call. The helper sends two parameters in a
 * LinkedHashMap, so first and second arrive as the operation's first and second arguments.
 */
package au.com.obbetix.serviceconnector.amf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.com.obbetix.serviceconnector.stubs.StubServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AMFServiceConnectorTest {

    private AMFResponseObject call(String destination, String operation, String first, String second) throws Exception {
        Map<String, Object> parameters = new LinkedHashMap<String, Object>();
        parameters.put("first", first);
        parameters.put("second", second);
        // StubServer.start starts the server only once per JVM and returns its base URL, so every
        // call here reuses the same broker.
        return new AMFServiceConnector().call(new AMFRequestObject(StubServer.start() + "/messagebroker/amf",
                destination, operation, new HashMap<String, String>(), parameters));
    }

    @Test
    public void scalarOperationTakesArgumentsInOrder() throws Exception {
        // The remote side converts the strings 10 and 4 to doubles; 10 - 4 gives 6.0, which comes
        // back as a Double.
        assertEquals(6.0, call("calculator", "subtract", "10", "4").getValue());
    }

    @Test
    public void nestedReplyIsWalked() throws Exception {
        AMFResponseObject reply = call("calculator", "table", "row", "2");

        // table with row and 2 returns a map of name, count and items, hence size 3; each label is
        // the name plus its index, so item 1 is row1.
        assertEquals(3, reply.getSize());
        assertEquals("row", reply.get("name").toString());
        assertEquals(2, reply.get("items").getSize());
        assertEquals("row1", reply.get("items").get(1).get("label").toString());

        List<Object> indexes = new ArrayList<Object>();
        for (AMFResponseObject item : reply.get("items")) {
            indexes.add(item.get("index").getValue());
        }
        // The indexes come back in list order, 0 then 1.
        assertEquals("[0, 1]", indexes.toString());
    }

    @Test
    public void wrongDestinationAnswersNull() throws Exception {
        // An unknown destination gives null, not an exception.
        assertNull(call("nowhere", "subtract", "10", "4"));
    }
}
