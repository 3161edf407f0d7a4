/*
 * Base provider for ExampleTPersistencePO: initialize registers one subclass instance per
 * operation name, and every subclass inherits mapFrom, which turns a result row into a persistent
 * object.
 */
package cat.cis.tuf.examples.persistence.transparent.po;

import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCPersistenceSQLProviderAdaptor;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Provider for PersistenceObject class ExampleTPersistencePO
 */
public class ExampleTPersistenceSQLProvider extends
		JDBCPersistenceSQLProviderAdaptor {

	public void initialize() {
		register(new LoadExampleTPersistenceSQLProvider(), "Load");

		register(new LoadAllExampleTPersistenceSQLProvider(), "LoadAll");

		register(new LoadAllLikeExampleTPersistenceSQLProvider(), "LoadAllLike");

		register(new LoadAllByQueryExampleTPersistenceSQLProvider(),
				"LoadAllByQuery");

		register(new LoadAllMatchingExampleTPersistenceSQLProvider(),
				"LoadAllMatching");

		register(new InsertExampleTPersistenceSQLProvider(), "Insert");

		register(new UpdateExampleTPersistenceSQLProvider(), "Update");

		register(new DeleteExampleTPersistenceSQLProvider(), "Delete");
	}

	public Object mapFrom(ResultSet rs) throws SQLException {

		ExampleTPersistencePO obj = new ExampleTPersistencePO();

		// Columns are read by position, so each SELECT used with this mapFrom must list ID before
		// DESCRIPTION, as the load queries here do.
		obj.setProperty("id", rs.getObject(1));
		obj.setProperty("description", rs.getObject(2));

		obj.beOld();
		obj.beClean();

		return obj;
	}
}
