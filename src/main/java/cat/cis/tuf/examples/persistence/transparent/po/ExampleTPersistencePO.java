package cat.cis.tuf.examples.persistence.transparent.po;

import cat.cis.tuf.examples.persistence.transparent.bo.ExampleTPersistence;
import cat.cis.tuf.examples.persistence.transparent.vo.IExampleTPersistence;
import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCPersistentObject;
import cat.cis.tuf.server.persistence.jdbc.transparent.Persistable;

/**
 * This is the persistent object for the TUF_PERSISTENCE table
 */
public class ExampleTPersistencePO extends JDBCPersistentObject implements
		IExampleTPersistence, Persistable {

	/**
	 * Returns the value of the String property id
	 * 
	 * @return String the value of property id
	 */
	public String getId() {
		// Property keys are lowercase; LoadAllLike upper-cases them to find the matching schema
		// field names ID and DESCRIPTION.
		return (String) getProperty("id");
	}

	/**
	 * Set the value of the String property id
	 * 
	 * @param id -
	 *            the new value of property id
	 */
	public void setId(String id) {
		setProperty("id", id);
	}

	/**
	 * Returns the value of the String property description
	 * 
	 * @return String the value of property description
	 */
	public String getDescription() {
		return (String) getProperty("description");
	}

	/**
	 * Set the value of the String property description
	 * 
	 * @param description -
	 *            the new value of property description
	 */
	public void setDescription(String description) {
		setProperty("description", description);
	}
	

	/**
	 * Returns name of connection pool.
	 * 
	 * @return java.lang.String
	 */
	public String getPoolName() {
		// Every SQL operation for this PO runs on this connection pool.
		return "tuf-oracle-drivermanager";
	}

	/**
	 * Returns name of the PersistenceSQLProvider associated with this PO
	 * 
	 * @return java.lang.String
	 */
	public String getProviderName() {
		// The provider is named by class name, so renaming or moving the provider class breaks the
		// lookup.
		return "cat.cis.tuf.examples.persistence.transparent.po.ExampleTPersistenceSQLProvider";
	}

	/**
	 * Returns a business object wrapping this persistent object
	 * 
	 * @return Persistable
	 */
	protected Persistable getWrapper() {
		// Wraps the PO so that loaded results come back as ExampleTPersistence business objects.
		return new ExampleTPersistence(this);
	}
}
