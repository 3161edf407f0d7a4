package cat.cis.tuf.common.directory;

import cat.cis.tuf.common.persistence.PersistenceException;

/** A person of the CWS directory. */
public class CWSPerson extends Person {
    public CWSPerson() {
    }

    /** The person of that logon id, read from the directory. */
    public CWSPerson(String logonId) throws PersistenceException {
        // load needs the logon id set first. It throws PersistenceException when the CWS directory
        // has no such entry.
        setLogonId(logonId);
        load();
    }

    public Schema getSchema() {
        return Schema.CWS;
    }

    public void setEmailId(String emailId) {
        setProperty(PersonSchema.EMAIL, emailId);
    }
}
