/*
 * Supplies the SQL that reads each table name and NUM_ROWS from USER_TABLES and turns one result
 * row into a DatabaseTable; DatabaseTableServlet hands it to a SelectQuery.
 */
package cat.cis.tuf.examples.persistence.jdbc;

import cat.cis.tuf.server.persistence.jdbc.SQLProviderAdaptor;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * SQL provider that reads the user's tables into DatabaseTable objects
 */
public class DatabaseTableSQLProvider extends SQLProviderAdaptor {

	private static final String readQuery =
		"SELECT TABLE_NAME, NUM_ROWS FROM USER_TABLES";

	public DatabaseTableSQLProvider() {
		super();
	}

	public String getReadQuery() {
		return readQuery;
	}

	public Object mapFrom(ResultSet rs) throws SQLException {
		DatabaseTable table = new DatabaseTable();
		table.setTableName(rs.getString(1));
		// JDBC getInt returns 0 for a SQL NULL, so a table with no NUM_ROWS value shows 0 rows.
		table.setNumOfRows(rs.getInt(2));
		return table;
	}
}
