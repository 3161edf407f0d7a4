/*
 * Builds one "column operator ?" condition and binds its single value, so a query can join several
 * filters and chain their bind indexes.
 */
package cat.cis.tuf.server.adhoc.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCColumnSpec;
import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCPersistenceSQLProviderAdaptor;

/** Compares one column with one value. */
public class SimpleJDBCFilter implements JDBCFilter {
    private final JDBCColumnSpec column;
    private final JDBCOperator operator;
    private final String value;

    public SimpleJDBCFilter(JDBCColumnSpec column, JDBCOperator operator, String value) {
        this.column = column;
        this.operator = operator;
        this.value = value;
    }

    public String getQueryString() {
        return column.getColumnName() + operator + "?";
    }

    public int mapTo(PreparedStatement statement, int index, JDBCPersistenceSQLProviderAdaptor provider)
            throws SQLException {
        // Each filter uses one placeholder: called with index 3 it binds parameter 3 and returns 4
        // for the next filter, and a null value is bound as SQL NULL of the column's type.
        provider.setObject(statement, value, index, column.getType());
        return index + 1;
    }
}
