package cat.cis.tuf.server.adhoc.jdbc;

/** The comparison a filter makes between its column and its value. */
public class JDBCOperator {
    /**
     * The spaces keep column and placeholder apart: "NAME" + LIKE + "?" gives "NAME LIKE ?".
     */
    public static final JDBCOperator LIKE = new JDBCOperator(" LIKE ");
    private final String sql;

    /**
     * Private, so the constants are the only operators.
     */
    private JDBCOperator(String sql) {
        this.sql = sql;
    }

    public String toString() {
        return sql;
    }
}
