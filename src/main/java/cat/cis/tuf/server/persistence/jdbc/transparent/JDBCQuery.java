/*
 * Keeps JDBCFilters in the order they are added and joins their query strings into one condition,
 * with AND between each pair.
 */
package cat.cis.tuf.server.persistence.jdbc.transparent;

import java.util.Enumeration;
import java.util.Vector;

import cat.cis.tuf.common.adhoc.Query;
import cat.cis.tuf.server.adhoc.jdbc.JDBCFilter;

/** A query whose filters all must hold. */
public class JDBCQuery implements Query {
    private final Vector filters = new Vector();

    public void addFilter(JDBCFilter filter) {
        filters.add(filter);
    }

    public Enumeration getFilters() {
        return filters.elements();
    }

    public boolean hasFilter() {
        return !filters.isEmpty();
    }

    /**
     * Two filters giving "A = 1" and "B = 2" yield "A = 1 AND B = 2"; with no filters the result
     * is empty, the case hasFilter reports.
     */
    public String getQueryString() {
        StringBuffer sb = new StringBuffer();
        for (Enumeration e = filters.elements(); e.hasMoreElements();) {
            sb.append(((JDBCFilter) e.nextElement()).getQueryString());
            if (e.hasMoreElements()) {
                sb.append(" AND ");
            }
        }
        return sb.toString();
    }
}
