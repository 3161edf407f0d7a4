package cat.cis.tuf.server.uow;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

/** A work item that reads rows; it keeps each as column name to string value, for a DisplayBean. */
public abstract class DBBeanQuery extends DBBean {
    Vector rows = new Vector();

    void execute(PreparedStatement pstmt) throws SQLException {
        ResultSet rs = pstmt.executeQuery();
        ResultSetMetaData meta = rs.getMetaData();
        // Each run replaces the rows rather than adding to those of an earlier run.
        rows = new Vector();
        while (rs.next()) {
            HashMap row = new HashMap();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                // Keys are upper-cased column labels, so DisplayBean lookups ignore case. Values
                // are read as strings, null for SQL NULL.
                row.put(meta.getColumnLabel(i).toUpperCase(), rs.getString(i));
            }
            rows.add(row);
        }
    }
}
