/*
 * Logs events to a database: for each event it builds the configured query provider, takes a
 * connection from the named pool under the event's request id, binds the event into the write
 * query and runs it.
 */
package cat.cis.tuf.server.logging;

import java.sql.PreparedStatement;

import cat.cis.tuf.common.logging.Event;
import cat.cis.tuf.common.logging.LogHandler;
import cat.cis.tuf.common.logging.LoggerConfiguration;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.server.connector.jdbc.DBConnection;

/** Writes each event as a row, through the write query of the queryProviderClass, to the pool poolName. */
public class DatabaseLogHandler implements LogHandler {
    public void handle(Event event, LoggerConfiguration config) throws Exception {
        DatabaseLogQueryProvider provider = (DatabaseLogQueryProvider)
                Class.forName(config.getParameter(this, "queryProviderClass")).newInstance();
        DBConnection conn = (DBConnection) PoolManager.getCurrent().allocate(config.getParameter(this, "poolName"),
                event.getRequestId());
        try {
            PreparedStatement statement = conn.prepareStatement(provider.getWriteQuery());
            try {
                provider.mapTo(statement, event);
                statement.executeUpdate();
            } finally {
                statement.close();
            }
        } finally {
            // The statement is closed first and the connection freed last, both in finally blocks,
            // so a failed insert still returns the connection to the pool.
            conn.free();
        }
    }
}
