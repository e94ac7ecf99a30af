/*
 * Wraps one value from a decoded AMF reply so callers can walk it by index for lists, by key for
 * maps, or by iteration, with each step giving a new wrapper.
 */
package au.com.obbetix.serviceconnector.amf;

import au.com.obbetix.serviceconnector.ResponseObject;

import flex.messaging.io.amf.ASObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AMFResponseObject implements ResponseObject<AMFResponseObject> {

    private Object value = null;

    public AMFResponseObject(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Returns null, not an empty wrapper, when the value is not a List. An out-of-range index
     * throws from List.get.
     */
    public AMFResponseObject get(int index) {
        if (value instanceof List) {
            return new AMFResponseObject(((List) value).get(index));
        }

        return null;
    }

    public int getSize() {
        if (value instanceof Map) {
            return ((Map) value).size();

        } else if (value instanceof List) {
            return ((List) value).size();
        }

        return 0;
    }

    /**
     * A missing key gives a wrapper around null, whose toString is "". A non-Map value gives null
     * itself.
     */
    public AMFResponseObject get(String propertyName) {
        if (value instanceof Map) {
            return new AMFResponseObject(((Map)value).get(propertyName));
        }

        return null;
    }

    public String toString() {
        if (value != null) {
            return value.toString();
        }

        return "";
    }

    /**
     * For an ASObject each item wraps a Map.Entry, not the entry's value. A List yields its
     * elements, and anything else, including a Map that is not an ASObject, yields nothing.
     */
    public Iterator<AMFResponseObject> iterator() {
        if (value instanceof ASObject) {
            return new AMFResponseObjectIterator(((Map)value).entrySet().iterator());

        } else if (value instanceof List) {
            return new AMFResponseObjectIterator(((List)value).iterator());
        }

        return new AMFResponseObjectEmptyIterator();
    }

    private class AMFResponseObjectEmptyIterator implements Iterator<AMFResponseObject> {

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public AMFResponseObject next() {
            return null;
        }

        @Override
        public void remove() {
        }
    }

    private class AMFResponseObjectIterator implements Iterator<AMFResponseObject> {

        /**
         * Holds the underlying entry or list iterator. next wraps whatever element it returns, and
         * remove passes through to the source collection.
         */
        private Iterator<AMFResponseObject> iterator = null;

        private AMFResponseObjectIterator(Iterator<AMFResponseObject> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public AMFResponseObject next() {
            return new AMFResponseObject(iterator.next());

        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }

}
