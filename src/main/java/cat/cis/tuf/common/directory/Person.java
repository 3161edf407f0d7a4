/*
 * Keeps a person's attribute values in memory, keyed by attribute name, and loads or saves them
 * through the provider PersonFactory holds. load searches the person's directory for its logon id
 * and copies every value of the match over its own. save hands the whole person to the provider's
 * update. The getters read the shared attributes and the CGDS ones; on a person of another
 * directory the CGDS getters return null unless those values were set.
 */
package cat.cis.tuf.common.directory;

import java.util.Enumeration;
import java.util.Hashtable;

import cat.cis.tuf.common.adhoc.ldap.SimpleLDAPFilter;
import cat.cis.tuf.common.persistence.PersistenceException;
import cat.cis.tuf.common.persistence.Persistent;

/** A person of a directory: the values of the directory's attributes, by attribute name. */
public abstract class Person implements Persistent {
    private final Hashtable properties = new Hashtable();

    /** The directory this person is read from and saved to. */
    public abstract Schema getSchema();

    public Object getProperty(Attribute key) {
        // Keyed by name, so any Attribute with the same name reaches the same value.
        return properties.get(key.getName());
    }

    void setProperty(Attribute key, Object value) {
        // A Hashtable cannot hold null, so a null value removes the entry instead.
        if (value == null) {
            properties.remove(key.getName());
        } else {
            properties.put(key.getName(), value);
        }
    }

    public Enumeration getPropertyNames() {
        return properties.keys();
    }

    /** Reads the entry of this person's logon id from the directory. */
    public void load() throws PersistenceException {
        DirectorySearch search = new DirectorySearch();
        search.setSchema(getSchema());
        search.addFilter(new SimpleLDAPFilter(PersonSchema.LOGON_ID, getLogonId()));
        Person found = (Person) PersonFactory.getInstance().getProvider().getObject(search);
        if (found == null) {
            throw new PersistenceException("No person with logon id " + getLogonId() + " in " + getSchema().getPool());
        }
        // Clearing first drops values the directory no longer holds; the logon id comes back with
        // the match, since it is one of the attributes read.
        properties.clear();
        properties.putAll(found.properties);
    }

    /** Writes this person's attributes to its entry in the directory. */
    public void save() throws PersistenceException {
        PersonFactory.getInstance().getProvider().update(this);
    }

    public String getLogonId() {
        return (String) getProperty(PersonSchema.LOGON_ID);
    }

    public void setLogonId(String logonId) {
        setProperty(PersonSchema.LOGON_ID, logonId);
    }

    public String getName() {
        return (String) getProperty(PersonSchema.NAME);
    }

    public String getEmailId() {
        return (String) getProperty(PersonSchema.EMAIL);
    }

    public String getCUPID() {
        return (String) getProperty(CGDS.CUPID);
    }

    public String getFacility() {
        return (String) getProperty(CGDS.FACILITY);
    }

    public String getWorkLocation() {
        return (String) getProperty(CGDS.WORK_LOCATION);
    }

    public String getDepartment() {
        return (String) getProperty(CGDS.DEPARTMENT);
    }

    public String getDivision() {
        return (String) getProperty(CGDS.DIVISION);
    }

    public String toString() {
        return getName() + " (" + getLogonId() + ") <" + getEmailId() + ">";
    }
}
