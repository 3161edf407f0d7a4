package cat.cis.tuf.server.uow;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;

/** A work item: one SQL statement, set by initialize(), whose string parameters prepareSQL binds. */
public abstract class DBBean {
    private String sql;
    /**
     * Keyed by Integer placeholder index. Setting the same index again replaces its value.
     */
    private final HashMap parameters = new HashMap();

    protected abstract void initialize();

    protected abstract void prepareSQL(PreparedStatement pstmt) throws SQLException, UoWException;

    protected void setSQLString(String sql) {
        this.sql = sql;
    }

    /** The value given for the placeholder index (from 1). */
    protected String getParameter(int index) {
        return (String) parameters.get(new Integer(index));
    }

    public void setParameter(int index, String value) {
        parameters.put(new Integer(index), value);
    }

    /** Runs the statement on the unit of work's connection. */
    void run(Connection conn) throws SQLException, UoWException {
        // initialize sets the SQL string, so it runs on every run, before the statement is
        // prepared.
        initialize();
        PreparedStatement pstmt = conn.prepareStatement(sql);
        try {
            prepareSQL(pstmt);
            execute(pstmt);
        } finally {
            // The statement is closed even when binding or executing fails.
            pstmt.close();
        }
    }

    abstract void execute(PreparedStatement pstmt) throws SQLException;
}
