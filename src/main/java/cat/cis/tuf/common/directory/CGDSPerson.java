/*
 * A Person whose values come from and go to the CGDS directory; the setters only change values in
 * memory until save is called.
 */
package cat.cis.tuf.common.directory;

import cat.cis.tuf.common.persistence.PersistenceException;

/** A person of the CGDS directory. */
public class CGDSPerson extends Person {
    public CGDSPerson() {
    }

    /** The person of that logon id, read from the directory. */
    public CGDSPerson(String logonId) throws PersistenceException {
        // The logon id must be set first: load searches the directory by it and then replaces all
        // values with those found.
        setLogonId(logonId);
        load();
    }

    public Schema getSchema() {
        return Schema.CGDS;
    }

    public void setCUPID(String cupid) {
        setProperty(CGDS.CUPID, cupid);
    }

    public void setName(String name) {
        setProperty(PersonSchema.NAME, name);
    }

    public void setWorkLocation(String workLocation) {
        setProperty(CGDS.WORK_LOCATION, workLocation);
    }

    public void setFacility(String facility) {
        setProperty(CGDS.FACILITY, facility);
    }

    public void setDepartment(String department) {
        setProperty(CGDS.DEPARTMENT, department);
    }

    public void setDivision(String division) {
        setProperty(CGDS.DIVISION, division);
    }
}
