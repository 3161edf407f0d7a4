/*
 * Wraps a JDBC connection taken from a pool, passes statement creation straight to it, and hands
 * it back to the pool when the caller is done.
 */
package cat.cis.tuf.server.connector.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import cat.cis.tuf.common.pool.PoolWrapper;

/** A pooled JDBC connection: free() gives it back, remove() drops it; either is done once. */
public class DBConnection {
    private final PoolWrapper pool;
    private final Connection connection;

    public DBConnection(PoolWrapper pool, Connection connection) {
        this.pool = pool;
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public Statement createStatement() throws SQLException {
        return connection.createStatement();
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return connection.prepareStatement(sql);
    }

    public void free() {
        // The flag passed to the pool is the only difference: true here for a connection to keep,
        // false in remove() for one to drop.
        pool.release(this, true);
    }

    public void remove() {
        pool.release(this, false);
    }
}
