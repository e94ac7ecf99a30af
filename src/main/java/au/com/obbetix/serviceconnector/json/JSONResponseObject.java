/*
 * Wraps a Jackson JsonNode so a reply can be walked by index, key or iteration. Absent nodes are
 * replaced by NullNode, so chained lookups never hit null.
 */
package au.com.obbetix.serviceconnector.json;

import au.com.obbetix.serviceconnector.ResponseObject;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;

public final class JSONResponseObject implements ResponseObject<JSONResponseObject> {

    private JsonNode jsonNode = null;

    public JSONResponseObject(JsonNode jsonNode) {
        // For example, get("a").get(0) on {"b":1} gives a NullNode wrapper whose toString is
        // "null", not a NullPointerException.
        this.jsonNode = jsonNode != null ?  jsonNode : NullNode.getInstance();
    }

    public JSONResponseObject get(int index) {
        return new JSONResponseObject(jsonNode.get(index));
    }

    public JSONResponseObject get(String propertyName) {
        return new JSONResponseObject(jsonNode.get(propertyName));
    }

    public Iterator<JSONResponseObject> iterator() {
        // Arrays yield their elements and objects yield their field values, each wrapped.
        return new JSONResponseObjectIterator(jsonNode.iterator());
    }

    /**
     * Every double quote is removed, including those inside string values and around object keys,
     * so {"a":"x"} prints as {a:x}.
     */
    public String toString() {
        // jsonNode toString includes the " symbols for strings
        // strip these out
        return StringUtils.remove(jsonNode.toString(), "\"");
    }

    private class JSONResponseObjectIterator implements Iterator<JSONResponseObject> {

        private Iterator<JsonNode> jsonNodeIterator = null;

        private JSONResponseObjectIterator(Iterator<JsonNode> jsonNodeIterator) {
            this.jsonNodeIterator = jsonNodeIterator;
        }

        @Override
        public boolean hasNext() {
            return jsonNodeIterator.hasNext();
        }

        @Override
        public JSONResponseObject next() {
            return new JSONResponseObject(jsonNodeIterator.next());
        }

        @Override
        public void remove() {
            jsonNodeIterator.remove();
        }
    }
}
