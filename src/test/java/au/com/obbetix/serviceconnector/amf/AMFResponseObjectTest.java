/*
 * Tests how AMFResponseObject wraps decoded AMF values. A map is walked by key and iterates over
 * its entries, a list is walked by index and iterates over its elements, and any other value
 * answers null children and size zero. It also pins the string forms of null and of a missing key.
 */
package au.com.obbetix.serviceconnector.amf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import flex.messaging.io.amf.ASObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class AMFResponseObjectTest {

    @Test
    public void walksMapHoldingList() {
        ASObject body = new ASObject();
        body.put("list", Arrays.asList("a", "b"));
        AMFResponseObject reply = new AMFResponseObject(body);

        assertEquals("b", reply.get("list").get(1).toString());
        // Size is the entry count for the map (1) and the element count for the list (2).
        assertEquals(1, reply.getSize());
        assertEquals(2, reply.get("list").getSize());

        List<String> items = new ArrayList<String>();
        for (AMFResponseObject item : reply) {
            items.add(item.toString());
        }
        for (AMFResponseObject item : reply.get("list")) {
            items.add(item.toString());
        }
        // Iterating the map yields entries that print as key=value, as HashMap entries do;
        // iterating the list yields its elements.
        assertEquals("[list=[a, b], a, b]", items.toString());
    }

    @Test
    public void otherValuesAnswerNullOrEmpty() {
        AMFResponseObject scalar = new AMFResponseObject("s");
        assertNull(scalar.get("x"));
        assertNull(scalar.get(0));
        assertEquals(0, scalar.getSize());
        assertFalse(new AMFResponseObject(new HashMap<String, Object>()).iterator().hasNext());
        // A null value prints as an empty string; a missing key in a map gives a wrapper of null
        // rather than null itself, unlike get on a scalar.
        assertEquals("", new AMFResponseObject(null).toString());
        assertEquals("", new AMFResponseObject(new ASObject()).get("missing").toString());
    }
}
