/*
 * Holds one DirectoryProvider for the whole program, created on first use from the class named by
 * the provider setting, and builds people and searches on it.
 */
package cat.cis.tuf.common.directory;

import java.util.ResourceBundle;
import java.util.Vector;

import cat.cis.tuf.common.persistence.PersistenceException;

/** Finds people through the DirectoryProvider named by setting "provider" of DirectoryParameters. */
public class PersonFactory {
    public static final String PARAMETERS = "cat.cis.tuf.common.directory.DirectoryParameters";
    private static PersonFactory instance;
    private final DirectoryProvider provider;

    private PersonFactory(DirectoryProvider provider) {
        this.provider = provider;
    }

    public static synchronized PersonFactory getInstance() {
        // If creating the provider fails, the instance stays null, so the next call tries again; a
        // missing provider setting throws MissingResourceException before that.
        if (instance == null) {
            String name = ResourceBundle.getBundle(PARAMETERS).getString("provider");
            try {
                instance = new PersonFactory((DirectoryProvider) Class.forName(name).newInstance());
            } catch (Exception e) {
                throw new IllegalStateException("No directory provider " + name + ": " + e);
            }
        }
        return instance;
    }

    public DirectoryProvider getProvider() {
        return provider;
    }

    /** The person of that logon id in the CGDS directory. */
    public Person getPersonByLogonId(String logonId) throws PersistenceException {
        // Always CGDS, whatever the provider; the new person loads itself through this factory's
        // provider.
        return new CGDSPerson(logonId);
    }

    public Vector getPeople(DirectorySearch search) throws DirectoryException {
        return provider.getObjects(search);
    }
}
