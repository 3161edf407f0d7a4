package cat.cis.tuf.common.persistence;

import java.util.Enumeration;

/** An object kept in a store, described by named properties. */
public interface Persistent {
    /** The names (Strings) of the properties the object holds. */
    Enumeration getPropertyNames();
}
