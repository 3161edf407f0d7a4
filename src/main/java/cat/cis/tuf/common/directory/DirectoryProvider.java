package cat.cis.tuf.common.directory;

import java.util.Vector;

import cat.cis.tuf.common.persistence.Persistent;

/** Reads and writes the people of the directories; PersonFactory uses the one its settings name. */
public interface DirectoryProvider {
    void delete(Persistent persistent) throws DirectoryException;

    Attribute getAttribute(String name);

    Attribute getAttribute(String name, Schema schema);

    Vector getAttributeValue(Attribute attr, String attrValue, Schema schema) throws DirectoryException;

    /** The first person the search finds, or null. */
    Persistent getObject(DirectorySearch ds) throws DirectoryException;

    /**
     * All the people the search finds; LDAPDirectory gives an empty Vector when there are none.
     */
    Vector getObjects(DirectorySearch ds) throws DirectoryException;

    void insert(Persistent persistent) throws DirectoryException;

    /**
     * LDAPDirectory replaces every schema attribute but the logon id, and a null property clears
     * that attribute.
     */
    void update(Persistent persistent) throws DirectoryException;
}
