package cat.cis.tuf.server.persistence.jdbc.transparent;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

import cat.cis.tuf.common.persistence.PersistenceException;
import cat.cis.tuf.common.persistence.Persistent;
import cat.cis.tuf.common.pool.PoolException;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.connector.jdbc.DBConnection;

/**
 * A persistent object: named properties, in the order they were first set, kept in a database table through the
 * SQL provider and on the pool that the subclass names.
 */
public abstract class JDBCPersistentObject implements Persistent, Persistable {
    /**
     * Keeps first-insertion order; setting an existing name again keeps its position.
     */
    private final LinkedHashMap properties = new LinkedHashMap();
    /** old: its row exists; dirty: changed since it was built, loaded or saved. */
    private boolean old;
    private boolean dirty;

    public abstract String getPoolName();

    /** The class name of its JDBCPersistenceSQLProviderAdaptor. */
    public abstract String getProviderName();

    /** The business object that wraps this object. */
    protected abstract Persistable getWrapper();

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
        // Marked dirty even when the value is unchanged.
        dirty = true;
    }

    public Enumeration getPropertyNames() {
        return Collections.enumeration(properties.keySet());
    }

    public void beOld() {
        old = true;
    }

    public void beClean() {
        dirty = false;
    }

    /** Reads the row of this object's key into its properties. */
    public void load() throws PersistenceException {
        // No query is passed, because only LoadAllByQuery uses one.
        Vector rows = run("Load", null);
        if (rows.isEmpty()) {
            // When no row is found this throws, and the properties are left as they were.
            throw new PersistenceException("No row for " + properties);
        }
        // Only the first row is used, and properties missing from it keep their values. mapFrom
        // must return a JDBCPersistentObject.
        properties.putAll(((JDBCPersistentObject) rows.get(0)).properties);
        beOld();
        beClean();
    }

    /** Inserts a new object and updates an old, changed one; an old, clean one writes nothing. */
    public void save() throws PersistenceException {
        if (!old) {
            // A new object is inserted even when no property was set.
            run("Insert", null);
        } else if (dirty) {
            run("Update", null);
        }
        // After either branch, or neither, the object counts as stored and unchanged.
        beOld();
        beClean();
    }

    public void delete() throws PersistenceException {
        run("Delete", null);
        // dirty is left as it is; the next save inserts the object again.
        old = false;
    }

    public Enumeration loadAll() throws PersistenceException {
        return wrap(run("LoadAll", null));
    }

    /** The objects whose columns are LIKE the properties set on this one. */
    public Enumeration loadAllLike() throws PersistenceException {
        return wrap(run("LoadAllLike", null));
    }

    public Enumeration loadAllByQuery(JDBCQuery query) throws PersistenceException {
        return wrap(run("LoadAllByQuery", query));
    }

    private static Enumeration wrap(Vector rows) {
        for (int i = 0; i < rows.size(); i++) {
            // Replaced in place, so the enumeration yields the wrappers, not the objects mapFrom
            // built.
            rows.set(i, ((JDBCPersistentObject) rows.get(i)).getWrapper());
        }
        return rows.elements();
    }

    /** Runs the operation's query with this object's values; a read answers the rows as mapFrom builds them. */
    private Vector run(String operation, JDBCQuery query) throws PersistenceException {
        JDBCPersistenceSQLProviderAdaptor provider = JDBCPersistenceSQLProviderAdaptor.getProvider(getProviderName(),
                operation);
        // Target and query are set before getReadQuery, whose SQL may depend on them.
        if (provider instanceof LoadAllLikeSQLProvider) {
            ((LoadAllLikeSQLProvider) provider).setTarget(this);
        }
        if (provider instanceof LoadAllByQuerySQLProvider) {
            ((LoadAllByQuerySQLProvider) provider).setQuery(query);
        }
        String read = provider.getReadQuery();
        Vector rows = new Vector();
        DBConnection conn = null;
        try {
            conn = (DBConnection) PoolManager.getCurrent().allocate(getPoolName(), Counter.getNext());
            // A provider with a read query runs that; otherwise its write query runs as an update.
            PreparedStatement statement = conn.prepareStatement(read != null ? read : provider.getWriteQuery());
            try {
                // This object's values are bound for reads and writes alike.
                provider.mapTo(statement, this);
                if (read == null) {
                    statement.executeUpdate();
                } else {
                    // The result set is closed with the statement in the finally block.
                    for (ResultSet rs = statement.executeQuery(); rs.next();) {
                        rows.add(provider.mapFrom(rs));
                    }
                }
            } finally {
                // Closed before the connection is freed.
                statement.close();
            }
        } catch (PoolException e) {
            // Allocation failed, so conn is null and nothing is freed.
            throw new PersistenceException(e.getMessage(), e);
        } catch (SQLException e) {
            throw new PersistenceException(operation + " failed: " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.free();
            }
        }
        // Always empty after a write.
        return rows;
    }
}
