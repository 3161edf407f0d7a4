/*
 * Runs a provider's read query on a pooled connection and returns a SelectQueryResult of the
 * column names and one mapped object per row. execute() allocates the connection under a fresh
 * request id from Counter, and pool and SQL failures both come back as JDBCQueryException.
 */
package cat.cis.tuf.server.persistence.jdbc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import cat.cis.tuf.common.pool.PoolException;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.connector.jdbc.DBConnection;

/** Runs the provider's read query on a connection of the pool; each row goes through mapFrom. */
public class SelectQuery implements SQLQuery {
    private final String poolName;
    private final SQLProviderAdaptor provider;

    public SelectQuery(String poolName, SQLProviderAdaptor provider) {
        this.poolName = poolName;
        this.provider = provider;
    }

    public Object execute() throws JDBCQueryException {
        DBConnection conn = null;
        try {
            conn = (DBConnection) PoolManager.getCurrent().allocate(poolName, Counter.getNext());
            Statement stmt = conn.createStatement();
            try {
                ResultSet rs = stmt.executeQuery(provider.getReadQuery());
                ResultSetMetaData meta = rs.getMetaData();
                Vector names = new Vector();
                // JDBC column indexes start at 1, so a three-column query reads names 1 to 3.
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    names.add(meta.getColumnName(i));
                }
                Vector rows = new Vector();
                while (rs.next()) {
                    // mapFrom is called once per row with the cursor on that row; whatever it
                    // returns, even null, becomes one entry.
                    rows.add(provider.mapFrom(rs));
                }
                return new SelectQueryResult(names, rows);
            } finally {
                // Closing the statement also closes its result set.
                stmt.close();
            }
        } catch (PoolException e) {
            // A pool failure means no connection was allocated, so conn stays null and the finally
            // block releases nothing.
            throw new JDBCQueryException(e.getMessage(), e);
        } catch (SQLException e) {
            conn.remove();
            throw new JDBCQueryException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.free();
            }
        }
    }
}
