/*
 * Describes the CWS directory: settings pool "cws", CWSPerson instances, and the shared person
 * attributes plus the affiliation code.
 */
package cat.cis.tuf.common.directory;

/** The CWS directory of logon ids. */
public class CWS extends PersonSchema {
    public static final Attribute AFFILIATION_CODE = new Attribute("affiliationCode");

    public String getPool() {
        return "cws";
    }

    public Object getInstance() {
        return new CWSPerson();
    }

    public Attribute[] getAttributes() {
        return new Attribute[] {LOGON_ID, NAME, FIRST_NAME, LAST_NAME, EMAIL, AFFILIATION_CODE};
    }
}
