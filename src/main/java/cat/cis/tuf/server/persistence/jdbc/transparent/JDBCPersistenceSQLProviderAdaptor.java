package cat.cis.tuf.server.persistence.jdbc.transparent;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;

import cat.cis.tuf.common.persistence.PersistenceException;
import cat.cis.tuf.server.persistence.jdbc.SQLProviderAdaptor;

/**
 * The SQL of a persistent object's class: initialize() registers one provider per operation ("Load", "LoadAll",
 * "LoadAllLike", "LoadAllByQuery", "Insert", "Update", "Delete"), each giving a read or a write query.
 */
public class JDBCPersistenceSQLProviderAdaptor extends SQLProviderAdaptor {
    private final Hashtable providers = new Hashtable();

    /**
     * Subclasses override this to call register for each operation. The base registers none, so
     * getProvider always fails for it.
     */
    public void initialize() {
    }

    protected void register(JDBCPersistenceSQLProviderAdaptor provider, String operation) {
        // A second provider for the same operation replaces the first.
        providers.put(operation, provider);
    }

    /** The provider that a new, initialized instance of the named class registers for the operation. */
    static JDBCPersistenceSQLProviderAdaptor getProvider(String className, String operation)
            throws PersistenceException {
        JDBCPersistenceSQLProviderAdaptor root;
        try {
            // Needs a public no-argument constructor; any failure to load or create it becomes a
            // PersistenceException.
            root = (JDBCPersistenceSQLProviderAdaptor) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new PersistenceException("No SQL provider " + className, e);
        }
        // Each call builds and initializes a new instance, so providers are never shared between
        // calls.
        root.initialize();
        JDBCPersistenceSQLProviderAdaptor provider = (JDBCPersistenceSQLProviderAdaptor) root.providers.get(operation);
        if (provider == null) {
            throw new PersistenceException(className + " registers no " + operation + " provider");
        }
        return provider;
    }

    public String getWriteQuery() {
        // Null means no write query. JDBCPersistentObject runs this only when getReadQuery answers
        // null.
        return null;
    }

    /** Binds the object's values to the query's parameters. */
    public void mapTo(PreparedStatement statement, Object object) throws SQLException {
    }

    /** Binds the value as the java.sql.Types type; null as SQL NULL. */
    public void setObject(PreparedStatement statement, Object value, int parameterIndex, int sqlType)
            throws SQLException {
        if (value == null) {
            // setNull takes the type, since a null value carries none.
            statement.setNull(parameterIndex, sqlType);
        } else {
            statement.setObject(parameterIndex, value, sqlType);
        }
    }

    /** The ORDER BY clause of the query; a JDBCQuery holds no ordering, so it is empty. */
    protected String buildDynamicOrderByClause(JDBCQuery query) {
        return "";
    }
}
