package cat.cis.tuf.examples.persistence.transparent.po;

/**
 * Provider to derive SQL to retrieve all records from the TUF_PERSISTENCE
 * Table.
 */

class LoadAllExampleTPersistenceSQLProvider extends
		ExampleTPersistenceSQLProvider {

	/**
	 * This query has no WHERE clause, so every row is returned.
	 */
	public String getReadQuery() {
		return "select ID, DESCRIPTION from WEBSPHERE_1.TUF_PERSISTENCE";
	}

}
