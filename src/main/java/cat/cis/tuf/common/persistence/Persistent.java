package cat.cis.tuf.common.persistence;

/** An object kept in a store as named properties. */
public interface Persistent {
    /**
     * The names of the properties stored for this object.
     */
    java.util.Enumeration getPropertyNames();
}
