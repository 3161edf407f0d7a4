/*
 * Describes the CGDS directory: its settings pool "cgds", the CGDSPerson it fills, and the
 * attributes read and written, which are the shared person attributes plus its own.
 */
package cat.cis.tuf.common.directory;

/** The CGDS global directory: where people work. */
public class CGDS extends PersonSchema {
    public static final Attribute CUPID = new Attribute("cupid");
    public static final Attribute FACILITY = new Attribute("facility");
    public static final Attribute WORK_LOCATION = new Attribute("workLocation");
    public static final Attribute DEPARTMENT = new Attribute("department");
    public static final Attribute DIVISION = new Attribute("division");
    public static final Attribute JOB_CODE = new Attribute("jobCode");

    public String getPool() {
        return "cgds";
    }

    public Object getInstance() {
        return new CGDSPerson();
    }

    /**
     * A new array on each call; LDAPDirectory reads and replaces exactly these attributes.
     */
    public Attribute[] getAttributes() {
        return new Attribute[] {LOGON_ID, NAME, FIRST_NAME, LAST_NAME, EMAIL, CUPID, FACILITY, WORK_LOCATION,
                DEPARTMENT, DIVISION, JOB_CODE};
    }
}
