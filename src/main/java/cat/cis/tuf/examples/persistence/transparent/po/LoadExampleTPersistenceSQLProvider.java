package cat.cis.tuf.examples.persistence.transparent.po;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This is a gateway class to be used in the Example TPersistence JDBC Utility package. 
 * It is of the "transparent" persistence style. 
 */
class LoadExampleTPersistenceSQLProvider extends ExampleTPersistenceSQLProvider {
	/**
	 * Method to obtain the <i>Select</i> statement for retrieving an instance of the
	 * <i>ExampleTPersistence</i> having the specified id in the DTO.
	 */
	public String getReadQuery() {
		StringBuffer sb = new StringBuffer("select ");
		sb.append("ID");
		sb.append(", ").append("DESCRIPTION");
		sb.append(" from ").append("WEBSPHERE_1").append(".").append("TUF_PERSISTENCE");
		// The single placeholder is filled by mapTo with the id property.
		sb.append(" where ").append("ID = ?");
		return sb.toString();
	}
	/**
	 * Method to map the primary key (Id) of the provided IExampleTPersistence object, maintaining
	 * the correspondance between a schema column and its associated object property.
	 */
	public void mapTo(PreparedStatement statement, Object writer) throws SQLException {
		// Throws ClassCastException if the writer is not an ExampleTPersistencePO.
		ExampleTPersistencePO dto = (ExampleTPersistencePO) writer;
		// Argument #1 is the id
		setObject(statement, dto.getProperty("id"), 1, ExampleTPersistenceSchema.ID.getType());
	}
}
