package cat.cis.tuf.server.persistence.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Gives a query its SQL and maps each row to an object; subclasses override what they use. */
public class SQLProviderAdaptor {
    public SQLProviderAdaptor() {
    }

    /**
     * SelectQuery runs this as its SQL, so a provider used there must override it.
     */
    public String getReadQuery() {
        return null;
    }

    /**
     * Called once per row; each result becomes one entry of the result data.
     */
    public Object mapFrom(ResultSet rs) throws SQLException {
        return null;
    }
}
