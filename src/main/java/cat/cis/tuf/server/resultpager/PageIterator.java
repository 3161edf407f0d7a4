package cat.cis.tuf.server.resultpager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/** Sorted results, one page of them at a time; the results page reads it from the session. */
public class PageIterator {
    private final Vector rows;
    private final PageSpec spec;
    private int sortColumn = -1;
    private boolean ascending;
    private int page = 1;

    PageIterator(Vector data, PageSpec spec) {
        // Works on a copy, so sorting never reorders the caller's Vector.
        rows = new Vector(data);
        this.spec = spec;
        // sortColumn starts at -1, so the initial column sorts in its own direction. If that
        // column does not sort, rows stay in the given order.
        sortBy(spec.getSortColumn());
    }

    public String getJspPath() {
        return spec.getJspPath();
    }

    /** All the ColumnSpecs, hidden ones included, so that indexes match sortBy's. */
    public Vector getColumns() {
        return spec.getColumns();
    }

    public int getPageNumber() {
        return page;
    }

    public int getPageCount() {
        // Rounds up, and an empty result still has one page: 25 rows at 10 per page give 3 pages,
        // and 0 rows give 1.
        return Math.max(1, (rows.size() + spec.getObjectsPerPage() - 1) / spec.getObjectsPerPage());
    }

    /** Moves to the page (1-based), kept within the first and the last page. */
    public void setPageNumber(int page) {
        this.page = Math.min(Math.max(page, 1), getPageCount());
    }

    /** The data objects of the current page. */
    public List getPage() {
        int from = (page - 1) * spec.getObjectsPerPage();
        // The last page may be short: 25 rows at 10 per page put rows 20 to 24 on page 3.
        return rows.subList(from, Math.min(from + spec.getObjectsPerPage(), rows.size()));
    }

    public int getSortColumn() {
        return sortColumn;
    }

    public boolean isAscending() {
        return ascending;
    }

    /** Sorts by the column: the sort column again reverses the order, another one sorts in its own direction.
        A column that does not sort is ignored. Goes back to the first page. */
    public void sortBy(int index) {
        final ColumnSpec column = (ColumnSpec) spec.getColumns().elementAt(index);
        if (!column.isSortable()) {
            return;
        }
        ascending = index == sortColumn ? !ascending : column.getSortDirection();
        sortColumn = index;
        // Descending negates every comparison, so null values then come last.
        final int sign = ascending ? 1 : -1;
        Collections.sort(rows, new Comparator() {
            public int compare(Object a, Object b) {
                return sign * column.compare(a, b);
            }
        });
        page = 1;
    }
}
