/*
 * A response tree navigable by property name or index, iterable and printable.
 */
package au.com.obbetix.serviceconnector;

public interface ResponseObject<T extends ResponseObject<T>> extends Iterable<T> {
    public abstract T get(String propertyName);
    public abstract T get(int index);
    public abstract String toString();

}
