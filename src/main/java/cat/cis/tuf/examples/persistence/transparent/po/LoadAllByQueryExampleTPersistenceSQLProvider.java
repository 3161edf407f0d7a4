package cat.cis.tuf.examples.persistence.transparent.po;

import cat.cis.tuf.common.adhoc.Query;
import cat.cis.tuf.server.adhoc.jdbc.JDBCFilter;
import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCQuery;
import cat.cis.tuf.server.persistence.jdbc.transparent.LoadAllByQuerySQLProvider;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * This is a SQL provider for the loadAllByQuery method for the
 * ExampleTPersistence transparent persistence example class.
 * 
 */

class LoadAllByQueryExampleTPersistenceSQLProvider extends
		ExampleTPersistenceSQLProvider implements LoadAllByQuerySQLProvider {

	/**
	 * setQuery must be called before getReadQuery or mapTo, or both methods fail on the null
	 * query.
	 */
	private Query query = null;

	public void setQuery(Query query) {
		this.query = query;
	}

	/**
	 * Return the read query to be executed
	 * 
	 * @return String
	 */

	public String getReadQuery() {

		StringBuffer sb = new StringBuffer(
				"select ID, DESCRIPTION from WEBSPHERE_1.TUF_PERSISTENCE ");

		// With no filter the query selects every row.
		if (query.hasFilter()) {
			sb.append(" where ");
			sb.append(query.getQueryString());
		}

		// add in any ORDER BY clauses specified at runtime
		sb.append(buildDynamicOrderByClause((JDBCQuery) query));

		return sb.toString();
	}

	/**
	 * Add parameters to the prepared statement <code>statement</code> using
	 * the values of the filters of the current query.
	 * 
	 * @param statement -
	 *            the prepared statement to be used for this operation
	 * @param object -
	 *            the persistent object (unused)
	 */

	public void mapTo(PreparedStatement statement, Object object)
			throws SQLException {

		// Each filter binds its own parameters and returns the next free index, so the indices
		// stay in step with the ? placeholders in getQueryString.
		int index = 1;

		Enumeration filters = ((JDBCQuery) query).getFilters();

		while (filters.hasMoreElements()) {

			JDBCFilter f = (JDBCFilter) filters.nextElement();
			index = f.mapTo(statement, index, this);
		}
	}
}
