/*
 * Opens a whole .xls workbook from the stream and hands out its worksheets in order.
 */
package cat.cis.tuf.common.excel;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** Reads an Excel (.xls) file worksheet by worksheet. */
public class ExcelReader {
    private final HSSFWorkbook workbook;
    private int next;

    public ExcelReader(InputStream in) throws IOException {
        workbook = new HSSFWorkbook(in);
    }

    public boolean hasMoreWorksheets() {
        return next < workbook.getNumberOfSheets();
    }

    public Worksheet getNextWorksheet() {
        // Call only while hasMoreWorksheets is true; each call moves on by one sheet.
        return new Worksheet(workbook.getSheetAt(next++));
    }
}
