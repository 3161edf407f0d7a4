package cat.cis.tuf.examples.persistence.transparent.po;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This is a gateway class to be used in the Example TPersistence JDBC Utility package. 
 * It is of the "transparent" persistence style. 
 */
class UpdateExampleTPersistenceSQLProvider extends ExampleTPersistenceSQLProvider {
	/**
	 * Method to obtain the <i>Update</i> statement for modifying an instance of the
	 * <i>ExampleTPersistence</i> with the attributes provided on the DTO.
	 */
	public String getWriteQuery() {
		StringBuffer sb = new StringBuffer("update ");
		sb.append("WEBSPHERE_1").append(".").append("TUF_PERSISTENCE");
		// The placeholder order here, description then id, fixes the argument positions used in
		// mapTo.
		sb.append(" set ").append("DESCRIPTION = ?");
		sb.append(" where ").append("ID = ?");
		return sb.toString();
	}
	/**
	 * Method to map the content of the provided IExampleTPersistence object, maintaining
	 * the correspondance between a schema column and its associated object property.
	 */
	public void mapTo(PreparedStatement statement, Object writer) throws SQLException {
		ExampleTPersistencePO dto = (ExampleTPersistencePO) writer;
		// Argument #1 is the description, Argument #2 is the id
		// Argument positions must match the order in the query syntax!
		setObject(statement, dto.getProperty("description"), 1, ExampleTPersistenceSchema.DESCRIPTION.getType());
		// The id goes last because the WHERE placeholder follows the SET placeholder.
		setObject(statement, dto.getProperty("id"), 2, ExampleTPersistenceSchema.ID.getType());

	}
}
