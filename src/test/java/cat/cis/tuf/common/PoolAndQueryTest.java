/*
 * Exercises pooled connections through PoolManager, and SelectQuery, against the pools named "wal"
 * and "tuf". The first test takes a connection through free, reuse and remove, then fills the pool
 * until an allocation times out. The second test reads the table list through
 * DatabaseTableSQLProvider and checks that a bad statement surfaces as a JDBCQueryException.
 */
package cat.cis.tuf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Enumeration;

import org.junit.Test;

import cat.cis.tuf.common.pool.PoolException;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.examples.persistence.jdbc.DatabaseTable;
import cat.cis.tuf.examples.persistence.jdbc.DatabaseTableSQLProvider;
import cat.cis.tuf.server.connector.jdbc.DBConnection;
import cat.cis.tuf.server.persistence.jdbc.JDBCQueryException;
import cat.cis.tuf.server.persistence.jdbc.SelectQuery;
import cat.cis.tuf.server.persistence.jdbc.SelectQueryResult;

public class PoolAndQueryTest {
    @Test
    public void freedConnectionsAreReusedRemovedOnesAreNotAndAFullPoolTimesOut() throws Exception {
        PoolManager pools = PoolManager.getCurrent();
        DBConnection first = (DBConnection) pools.allocate("wal", 1);
        first.free();
        DBConnection again = (DBConnection) pools.allocate("wal", 2);
        // A freed connection goes back to the pool, and the next allocate hands out the same
        // object.
        assertSame(first, again);
        // remove before free marks the connection to be dropped, so free closes it instead of
        // pooling it.
        again.remove();
        again.free();
        assertTrue(again.getConnection().isClosed());
        // Five allocations with a 100 ms timeout must succeed and a sixth must fail, so this
        // assumes the wal pool holds at most five connections and that none is checked out
        // elsewhere.
        DBConnection[] all = new DBConnection[5];
        for (int i = 0; i < all.length; i++) {
            all[i] = (DBConnection) pools.allocate("wal", 3, 100L);
            assertNotSame(again, all[i]);
        }
        try {
            pools.allocate("wal", 4, 100L);
            fail("the pool is full");
        } catch (PoolException expected) {
        }
        // Freed so that later tests in the same JVM can allocate from wal again.
        for (int i = 0; i < all.length; i++) {
            all[i].free();
        }
        try {
            pools.allocate("nosuchpool", 5);
            fail("no such pool");
        } catch (PoolException expected) {
        }
    }

    @Test
    public void selectQueryMapsEachRowThroughTheProvider() throws Exception {
        SelectQueryResult result = (SelectQueryResult) new SelectQuery("tuf", new DatabaseTableSQLProvider()).execute();
        assertEquals("[TABLE_NAME, NUM_ROWS]", result.getColumnNames().toString());
        // Stays -1 if no WAL_PROJECT row comes back, so the assertion below reports that value.
        int walRows = -1;
        for (Enumeration e = result.getResultData().elements(); e.hasMoreElements();) {
            DatabaseTable table = (DatabaseTable) e.nextElement();
            if (table.getTableName().equals("WAL_PROJECT")) {
                walRows = table.getNumOfRows();
            }
        }
        assertEquals(3, walRows);
        try {
            // The anonymous subclass overrides only the read query, pointing it at a table that
            // does not exist.
            new SelectQuery("tuf", new DatabaseTableSQLProvider() {
                public String getReadQuery() {
                    return "SELECT * FROM NO_SUCH_TABLE";
                }
            }).execute();
            fail("bad SQL");
        } catch (JDBCQueryException expected) {
        }
    }
}
