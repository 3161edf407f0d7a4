package cat.cis.tuf.examples.excel;

import cat.cis.tuf.common.excel.DataHandler;
import cat.cis.tuf.common.excel.DataSource;
import cat.cis.tuf.examples.persistence.jdbc.DatabaseTableSQLProvider;
import cat.cis.tuf.server.persistence.jdbc.JDBCQueryException;
import cat.cis.tuf.server.persistence.jdbc.SQLQuery;
import cat.cis.tuf.server.persistence.jdbc.SelectQuery;
import cat.cis.tuf.server.persistence.jdbc.SelectQueryResult;

import java.util.Enumeration;

/**
 * This is an example of a Data Source. It serves the results of a query over
 * the database tables, one row per table.
 */

public class SampleDatabaseDataSource implements DataSource {
	//Let's share this, this will act as a stateless object, we arent going to
	//modify it...
	private SelectQueryResult results = null;
	
	public Enumeration getColumnHeaders() {
		//This is working under the assumption that the table will not
		// change while the results are kept.
		return getQueryResults().getColumnNames().elements();
	}
	public Enumeration getData() {
		return getQueryResults().getResultData().elements();
	}

	/**
	 * A new handler is returned on each call because a handler holds per-row cursor state.
	 */
	public DataHandler getDataHandler() {
		return new SampleDatabaseDataHandler();
	}

	//We keep a reference to the first result set we have read.
	private SelectQueryResult getQueryResults(){
		// The first call runs the query and caches the result. Later calls reuse it, so headers
		// and data always come from the same result.
		if(results==null){
			SQLQuery query = new SelectQuery("tuf" , new DatabaseTableSQLProvider() );		
			try {
				results = (SelectQueryResult)query.execute();
			} catch (JDBCQueryException e) {
				// The failure is rethrown unchecked since these methods declare no checked
				// exceptions. results stays null, so the next call runs the query again.
				throw new IllegalArgumentException(e.toString());
			}
		}
		return results;
	}
}
