package cat.cis.tuf.examples.persistence.transparent.po;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Provider to derive SQL to insert a record into the TUF_PERSISTENCE Table.
 */

class InsertExampleTPersistenceSQLProvider extends
		ExampleTPersistenceSQLProvider {

	public String getWriteQuery() {			
		return "insert into WEBSPHERE_1.TUF_PERSISTENCE (ID, DESCRIPTION) values (?, ?)";
	}

	/**
	 * Assign values in the DTO to the JDBC prepared statement. This method is
	 * called by the JDBCPersistenceManagerProxy
	 */
	public void mapTo(PreparedStatement statement, Object object)
			throws SQLException {

		ExampleTPersistencePO dto = (ExampleTPersistencePO) object;

		// Parameter positions 1 and 2 follow the column order (ID, DESCRIPTION) in the insert.
		setObject(statement, dto.getProperty("id"), 1, ExampleTPersistenceSchema.ID.getType());

		setObject(statement, dto.getProperty("description"), 2,
				ExampleTPersistenceSchema.DESCRIPTION.getType());
	}

}
