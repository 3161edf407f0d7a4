package cat.cis.tuf.server.resultpager;

import java.util.Vector;

/** How results are paged: the columns, the results page, rows per page and the initial sort column. */
public class PageSpec {
    private final Vector columns;
    private final String jspPath;
    /**
     * Ten rows per page unless set. PageIterator divides by this, so it must be positive.
     */
    private int objectsPerPage = 10;
    /**
     * Column 0 unless set. If that column does not sort, the pages start unsorted.
     */
    private int sortColumn;

    /** columns is a Vector of ColumnSpec; jspPath the page that shows the results. */
    public PageSpec(Vector columns, String jspPath) {
        this.columns = columns;
        this.jspPath = jspPath;
    }

    public Vector getColumns() {
        return columns;
    }

    public String getJspPath() {
        return jspPath;
    }

    public int getObjectsPerPage() {
        return objectsPerPage;
    }

    public void setObjectsPerPage(int objectsPerPage) {
        this.objectsPerPage = objectsPerPage;
    }

    /** The 0-based index of the column sorted first. */
    public int getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(int sortColumn) {
        this.sortColumn = sortColumn;
    }
}
