package cat.cis.tuf.common.pdf.element;

import java.util.Hashtable;
import java.util.Vector;

/** The rows of a table's cells, the cells that span more rows or columns, and the height of a row. */
public class DefaultTableModel {
    final Vector data = new Vector();
    private final Hashtable spans = new Hashtable();
    /**
     * All rows share this height, in points.
     */
    float rowHeight = 20;

    public void addRow(Object[] rowData) {
        data.add(rowData);
    }

    /** The cell (row, column) covers the rows x columns cells from it. */
    public void setSpan(int row, int column, int rows, int columns) {
        // A later span set for the same cell replaces the earlier one.
        spans.put(row + "," + column, new int[] {rows, columns});
    }

    public void setRowHeight(int height) {
        rowHeight = height;
    }

    int[] getSpan(int row, int column) {
        int[] span = (int[]) spans.get(row + "," + column);
        // A cell without a span covers just itself.
        return span != null ? span : new int[] {1, 1};
    }
}
