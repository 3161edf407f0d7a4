package cat.cis.tuf.common.excel;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.DataFormatter;

/** The rows of one worksheet, from the first (row 1) to the last; a missing row is an empty Row. */
public class Worksheet {
    private final HSSFSheet sheet;
    private final DataFormatter formatter = new DataFormatter();
    private int next;

    Worksheet(HSSFSheet sheet) {
        this.sheet = sheet;
    }

    public String getName() {
        return sheet.getSheetName();
    }

    public boolean hasMoreRows() {
        // getLastRowNum is 0 both for an empty sheet and for a sheet of one row, hence the count
        // check.
        return sheet.getPhysicalNumberOfRows() > 0 && next <= sheet.getLastRowNum();
    }

    public Row getNextRow() {
        // getRow gives null for a missing row, which Row treats as having no cells.
        return new Row(sheet.getRow(next++), formatter);
    }
}
