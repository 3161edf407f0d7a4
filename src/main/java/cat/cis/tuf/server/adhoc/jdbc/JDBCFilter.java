package cat.cis.tuf.server.adhoc.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCPersistenceSQLProviderAdaptor;

/** One condition of a JDBCQuery: its SQL with ? placeholders, and the values bound to them. */
public interface JDBCFilter {
    /**
     * The condition's SQL. Each ? in it is bound by mapTo, in order: a filter with two ? bound
     * from index 3 returns 5.
     */
    String getQueryString();

    /** Binds the values from parameter index on; returns the next free index. */
    int mapTo(PreparedStatement statement, int index, JDBCPersistenceSQLProviderAdaptor provider) throws SQLException;
}
