package cat.cis.tuf.examples.persistence.transparent.po;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Provider to derive SQL to delete a record from the TUF_PERSISTENCE Table.
 */
class DeleteExampleTPersistenceSQLProvider extends
		ExampleTPersistenceSQLProvider {

	public String getWriteQuery() {
		return "delete from WEBSPHERE_1.TUF_PERSISTENCE where ID = ?";
	}

	/**
	 * Assign values in the DTO to the JDBC prepared statement. This method is
	 * called by the JDBCPersistenceManagerProxy
	 */
	public void mapTo(PreparedStatement statement, Object object)
			throws SQLException {

		ExampleTPersistencePO dto = (ExampleTPersistencePO) object;

		// ID is the only parameter and binds to the single ? in the WHERE clause.
		setObject(statement, dto.getProperty("id"), 1, ExampleTPersistenceSchema.ID.getType());
	}

}
