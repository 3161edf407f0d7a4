package cat.cis.tuf.examples.security;

import cat.cis.tuf.common.directory.CGDS;
import cat.cis.tuf.common.directory.CGDSPerson;
import cat.cis.tuf.common.directory.CWS;
import cat.cis.tuf.common.directory.Person;
import cat.cis.tuf.common.persistence.PersistenceException;
import cat.cis.tuf.server.security.SecurityEvent;
import cat.cis.tuf.server.security.cws.Group;

/**
 * An example role group used in a rule executer role to determine if a person
 * with the "CA" affiliation code and a given job code has authenticated to this
 * application.
 */
public class SuperDuperSpecialNiftyGroup extends Group {

	/**
	 * Compared with the CWS affiliation code of the person being checked.
	 */
	private static final String CAT_EMPLOYEE = "CA";
	/**
	 * Compared with the job code held in CGDS for the same logon id.
	 */
	private static final String MY_JOB_CODE = "00HE21";

	public SuperDuperSpecialNiftyGroup(String name) {
		super(name);
	}

	/**
	 * Left empty because membership is decided per person in includes rather than from a prebuilt
	 * member list.
	 */
	protected void buildGroup(String name) {
	}

	protected boolean includes(Person person) {
		boolean authorized = false;
		try {
			CGDSPerson cgdsPerson = new CGDSPerson(person.getLogonId());
			if( cgdsPerson != null ) {
				// Both attributes must match; a missing property does not match.
				authorized =
					CAT_EMPLOYEE.equals(person.getProperty(CWS.AFFILIATION_CODE))
						&& MY_JOB_CODE.equals(cgdsPerson.getProperty(CGDS.JOB_CODE));
			}
		} catch(PersistenceException pe) {
			// A lookup failure is recorded as a SecurityEvent, and the person is then treated as
			// not included.
			new SecurityEvent("tuf", 0, person.getLogonId(), "", pe.getMessage());
		}
		// Stays false unless both codes matched.
		return authorized;
	}
}
