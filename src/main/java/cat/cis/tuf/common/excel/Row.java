package cat.cis.tuf.common.excel;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.ss.usermodel.DataFormatter;

/** The cells of one row as the text Excel shows, from column A to the last; a missing cell is "". */
public class Row {
    private final HSSFRow row;
    private final DataFormatter formatter;
    private int next;

    Row(HSSFRow row, DataFormatter formatter) {
        this.row = row;
        this.formatter = formatter;
    }

    public boolean hasMoreCells() {
        // getLastCellNum is one past the last cell. Example: cells in A and C give 3, and B comes
        // back as "". A missing (null) row has no cells.
        return row != null && next < row.getLastCellNum();
    }

    public Object getNextCell() {
        // formatCellValue gives "" for a missing cell.
        return formatter.formatCellValue(row.getCell(next++));
    }
}
