/*
 * Checks JSONResponseObject over a Jackson tree: navigation by key and by index, the string forms
 * of values, and iteration over an array.
 */
package au.com.obbetix.serviceconnector.json;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

public class JSONResponseObjectTest {

    @Test
    public void walksParsedReply() throws Exception {
        JSONResponseObject reply = new JSONResponseObject(new ObjectMapper().readTree(
                "{\"name\": \"Perth\", \"list\": [1, \"two\", {\"x\": 3}]}"));

        assertEquals("Perth", reply.get("name").toString());
        assertEquals("two", reply.get("list").get(1).toString());
        assertEquals("3", reply.get("list").get(2).get("x").toString());
        // A missing key gives a wrapper whose string is null, not a Java null. So does an
        // out-of-range index, and further get calls on such a wrapper keep answering it instead of
        // throwing.
        assertEquals("null", reply.get("missing").toString());
        assertEquals("null", reply.get("list").get(9).get("x").toString());
        // The string form drops the quotes around keys and string values.
        assertEquals("{name:Perth,list:[1,two,{x:3}]}", reply.toString());

        List<String> items = new ArrayList<String>();
        for (JSONResponseObject item : reply.get("list")) {
            items.add(item.toString());
        }
        assertEquals("[1, two, {x:3}]", items.toString());
    }
}
