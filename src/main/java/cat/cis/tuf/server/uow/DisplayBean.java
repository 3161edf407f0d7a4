package cat.cis.tuf.server.uow;

import java.util.HashMap;
import java.util.Vector;

/** The rows a DBBeanQuery read, for a page: first() rewinds, next() steps onto each row. */
public class DisplayBean {
    private final Vector rows;
    private int current = -1;

    public DisplayBean() {
        rows = new Vector();
    }

    public DisplayBean(DBBeanQuery queryBean) {
        // Takes the Vector the query bean holds now. A later run replaces it, so build this after
        // the unit of work has executed.
        rows = queryBean.rows;
    }

    /** Goes back to before the first row. */
    public void first() {
        current = -1;
    }

    public boolean next() {
        // Must be called before the first getString. Returns false once past the last row.
        return ++current < rows.size();
    }

    /** The value of the column in the current row. */
    public String getString(String columnName) throws UoWException {
        if (current < 0 || current >= rows.size()) {
            throw new UoWException("No current row");
        }
        HashMap row = (HashMap) rows.get(current);
        if (!row.containsKey(columnName.toUpperCase())) {
            throw new UoWException("No column " + columnName);
        }
        return (String) row.get(columnName.toUpperCase());
    }
}
