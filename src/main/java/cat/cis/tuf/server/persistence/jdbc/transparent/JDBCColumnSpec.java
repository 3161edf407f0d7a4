package cat.cis.tuf.server.persistence.jdbc.transparent;

/** A column of a table and its java.sql.Types type, which decides how values are bound to it. */
public class JDBCColumnSpec {
    private final JDBCTableSpec table;
    private final String columnName;
    /**
     * A java.sql.Types constant, handed to setObject or setNull when values are bound to this
     * column.
     */
    private final int type;

    public JDBCColumnSpec(JDBCTableSpec table, String columnName, int type) {
        this.table = table;
        this.columnName = columnName;
        this.type = type;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getType() {
        return type;
    }
}
