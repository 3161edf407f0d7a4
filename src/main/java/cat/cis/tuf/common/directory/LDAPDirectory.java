/*
 * Reads and writes the people of a Schema over LDAP, opening a fresh JNDI context for each call
 * from settings under the schema's pool and closing it when done. Searches come from a
 * DirectorySearch, whose filter and arguments go to JNDI as they are. Each entry found becomes a
 * new Person of the schema, with one value per attribute. update finds the person's entry by logon
 * id and replaces all its other attributes in one modification. The remaining operations of the
 * interface throw UnsupportedOperationException.
 */
package cat.cis.tuf.common.directory;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import cat.cis.tuf.common.persistence.Persistent;

/**
 * The directories as LDAP servers, through JNDI; the settings of a schema's pool are
 * <pool>.url, <pool>.base (the subtree searched), <pool>.bindDN and <pool>.password.
 */
public class LDAPDirectory implements DirectoryProvider {
    public Persistent getObject(DirectorySearch ds) throws DirectoryException {
        // A limit of 1 asks the server for one entry only; an empty result gives null rather than
        // an exception.
        Vector found = search(ds, 1);
        return found.isEmpty() ? null : (Persistent) found.firstElement();
    }

    public Vector getObjects(DirectorySearch ds) throws DirectoryException {
        // A count limit of 0 means no limit to JNDI.
        return search(ds, 0);
    }

    /** Replaces the values of the person's attributes (all but the logon id) in its entry. */
    public void update(Persistent persistent) throws DirectoryException {
        Person person = (Person) persistent;
        Schema schema = person.getSchema();
        Attribute[] attributes = schema.getAttributes();
        Vector mods = new Vector();
        for (int i = 0; i < attributes.length; i++) {
            // The logon id is left out because it is the key the entry is found by. Comparing by
            // identity works because the schema's array holds the shared PersonSchema constants.
            if (attributes[i] != PersonSchema.LOGON_ID) {
                Object value = person.getProperty(attributes[i]);
                BasicAttribute attr = new BasicAttribute(attributes[i].getName());
                // An attribute with no value makes the replace remove it from the entry, so a
                // value cleared on the person is cleared in the directory.
                if (value != null) {
                    attr.add(value);
                }
                mods.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr));
            }
        }
        try {
            DirContext ctx = connect(schema);
            try {
                // This lookup asks for no attributes, only the entry, since only its distinguished
                // name is needed.
                NamingEnumeration results = ctx.search(setting(schema, "base"), "(" + PersonSchema.LOGON_ID + "={0})",
                        new Object[] {person.getLogonId()}, new SearchControls(SearchControls.SUBTREE_SCOPE, 1, 0,
                                new String[0], false, false));
                if (!results.hasMore()) {
                    throw new DirectoryException("No entry of logon id " + person.getLogonId() + " in " + schema.getPool());
                }
                String dn = ((SearchResult) results.next()).getNameInNamespace();
                // All replacements go in one modifyAttributes call.
                ctx.modifyAttributes(dn, (ModificationItem[]) mods.toArray(new ModificationItem[mods.size()]));
            } finally {
                ctx.close();
            }
        } catch (NamingException e) {
            // NamingExceptions are wrapped with the cause kept; a missing setting throws
            // MissingResourceException, which passes through unwrapped.
            throw new DirectoryException("Could not update " + person.getLogonId() + " in " + schema.getPool() + ": " + e, e);
        }
    }

    /** The people found (at most limit; 0: all), as new Persons of the search's schema. */
    private Vector search(DirectorySearch ds, long limit) throws DirectoryException {
        Schema schema = ds.getSchema();
        Attribute[] attributes = schema.getAttributes();
        String[] names = new String[attributes.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = attributes[i].getName();
        }
        Vector people = new Vector();
        try {
            DirContext ctx = connect(schema);
            try {
                NamingEnumeration results = ctx.search(setting(schema, "base"), ds.getFilter(), ds.getFilterArguments(),
                        new SearchControls(SearchControls.SUBTREE_SCOPE, limit, 0, names, false, false));
                while (results.hasMore()) {
                    Attributes values = ((SearchResult) results.next()).getAttributes();
                    Person person = (Person) schema.getInstance();
                    for (int i = 0; i < attributes.length; i++) {
                        // Only the first value of a multi-valued attribute is kept; an attribute
                        // the entry lacks becomes null, which leaves it out of the person.
                        javax.naming.directory.Attribute value = values.get(names[i]);
                        person.setProperty(attributes[i], value == null ? null : value.get());
                    }
                    people.add(person);
                }
            } finally {
                ctx.close();
            }
        } catch (NamingException e) {
            throw new DirectoryException("Could not search " + schema.getPool() + " for " + ds.getFilter() + ": " + e, e);
        }
        return people;
    }

    private DirContext connect(Schema schema) throws NamingException {
        Hashtable env = new Hashtable();
        // Uses the JDK's LDAP provider, with the principal and credentials taken from the
        // settings; the caller closes the context.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, setting(schema, "url"));
        env.put(Context.SECURITY_PRINCIPAL, setting(schema, "bindDN"));
        env.put(Context.SECURITY_CREDENTIALS, setting(schema, "password"));
        return new InitialDirContext(env);
    }

    private String setting(Schema schema, String name) {
        // For pool "cgds" and name "url" this reads key cgds.url; the bundle is looked up on each
        // call.
        return ResourceBundle.getBundle(PersonFactory.PARAMETERS).getString(schema.getPool() + "." + name);
    }

    public void insert(Persistent persistent) throws DirectoryException {
        throw new UnsupportedOperationException("insert");
    }

    public void delete(Persistent persistent) throws DirectoryException {
        throw new UnsupportedOperationException("delete");
    }

    public Attribute getAttribute(String name) {
        throw new UnsupportedOperationException("getAttribute");
    }

    public Attribute getAttribute(String name, Schema schema) {
        throw new UnsupportedOperationException("getAttribute");
    }

    public Vector getAttributeValue(Attribute attr, String attrValue, Schema schema) throws DirectoryException {
        throw new UnsupportedOperationException("getAttributeValue");
    }
}
