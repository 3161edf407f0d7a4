/*
 * Keeps one pool's JDBC connections in an idle and an active list under the wrapper's monitor.
 * allocate waits while nothing is idle and the active count has reached maxActive, then reuses the
 * last idle connection or opens a new one; release moves one back to idle or closes it, then wakes
 * waiters. Settings are read and the driver class loaded once, in the constructor.
 */
package cat.cis.tuf.common.pool;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import cat.cis.tuf.server.connector.jdbc.DBConnection;

/** One pool of JDBC connections: <name>.driver, .url, .user, .password and .maxActive. */
public class PoolWrapper {
    private final String name;
    private final String url;
    private final String user;
    private final String password;
    private final int maxActive;
    private final Vector idle = new Vector();
    private final Vector active = new Vector();

    PoolWrapper(String name, ResourceBundle settings) {
        this.name = name;
        url = settings.getString(name + ".url");
        user = settings.getString(name + ".user");
        password = settings.getString(name + ".password");
        // Only active connections count against maxActive; a missing or non-numeric setting fails
        // construction.
        maxActive = Integer.parseInt(settings.getString(name + ".maxActive"));
        try {
            Class.forName(settings.getString(name + ".driver"));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No JDBC driver for pool " + name + ": " + e);
        }
    }

    public String getName() {
        return name;
    }

    public Enumeration getIdleObjects() {
        // Copies, so the caller walks a snapshot while other threads allocate or release.
        return ((Vector) idle.clone()).elements();
    }

    public Enumeration getActiveObjects() {
        return ((Vector) active.clone()).elements();
    }

    synchronized DBConnection allocate(long timeoutMillis) throws PoolException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Rechecked after each wake, since notifyAll wakes every waiter and not all of them may
        // find room.
        while (idle.isEmpty() && active.size() >= maxActive) {
            long left = end - System.currentTimeMillis();
            if (timeoutMillis > 0 && left <= 0) {
                throw new PoolException("No connection of pool " + name + " free within " + timeoutMillis + " ms");
            }
            try {
                // left is positive whenever a limit applies, since a spent one threw above; wait
                // frees the monitor so release can run.
                wait(timeoutMillis > 0 ? left : 0);
            } catch (InterruptedException e) {
                throw new PoolException("Interrupted waiting for pool " + name, e);
            }
        }
        DBConnection conn;
        if (idle.isEmpty()) {
            try {
                conn = new DBConnection(this, DriverManager.getConnection(url, user, password));
            } catch (SQLException e) {
                throw new PoolException("Pool " + name + " could not connect: " + e, e);
            }
        } else {
            conn = (DBConnection) idle.remove(idle.size() - 1);
        }
        active.add(conn);
        return conn;
    }

    /** Takes the connection back; a removed one is closed instead of kept. */
    public synchronized void release(DBConnection conn, boolean keep) {
        // Only a connection now active is handled, so a repeated release does nothing.
        if (active.remove(conn)) {
            if (keep) {
                idle.add(conn);
            } else {
                try {
                    conn.getConnection().close();
                } catch (SQLException e) {
                    // it is dropped either way
                }
            }
            notifyAll();
        }
    }
}
