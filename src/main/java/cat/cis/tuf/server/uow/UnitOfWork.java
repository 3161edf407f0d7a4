package cat.cis.tuf.server.uow;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import cat.cis.tuf.common.pool.PoolException;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.server.connector.jdbc.DBConnection;

/**
 * Work items run in the order they were added, on one connection of the pool named by the application, in one
 * transaction: committed when all succeed, rolled back otherwise.
 */
public class UnitOfWork {
    private final String application;
    private final int id;
    private final Vector items = new Vector();

    /** The id is the request id the connection is allocated under; programName only names the caller. */
    public UnitOfWork(String application, int id, String programName) {
        this.application = application;
        this.id = id;
    }

    public void addWorkItem(DBBean item) {
        items.add(item);
    }

    public void execute() throws SQLException, UoWException {
        DBConnection conn;
        try {
            conn = (DBConnection) PoolManager.getCurrent().allocate(application, id);
        } catch (PoolException e) {
            throw new UoWException(e);
        }
        Connection c = conn.getConnection();
        boolean committed = false;
        try {
            // With autocommit off, all the items form one transaction on this connection.
            c.setAutoCommit(false);
            for (Enumeration e = items.elements(); e.hasMoreElements();) {
                ((DBBean) e.nextElement()).run(c);
            }
            c.commit();
            committed = true;
        } finally {
            try {
                if (!committed) {
                    // Any failure, a RuntimeException included, undoes everything the items did.
                    c.rollback();
                }
                // Autocommit is restored before the connection goes back to the pool. The
                // connection is freed even if rollback fails.
                c.setAutoCommit(true);
            } finally {
                conn.free();
            }
        }
    }
}
