/*
 * Builds the workbook once, on the first call to size or writeTo, and keeps its bytes; later calls
 * return the same bytes even if the data source has changed. Row 0 holds the headers. Each data
 * row is given to the one shared DataHandler, whose cells fill the next row from column A.
 */
package cat.cis.tuf.common.excel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** Writes a DataSource as an Excel (.xls) file of one worksheet: a header row, then one row per data row. */
public class ExcelWriter {
    private final DataSource ds;
    private byte[] bytes;

    public ExcelWriter(DataSource ds) {
        this.ds = ds;
    }

    public int size() throws ExcelReaderException {
        return getBytes().length;
    }

    public void writeTo(OutputStream out) throws IOException, ExcelReaderException {
        out.write(getBytes());
    }

    private byte[] getBytes() throws ExcelReaderException {
        if (bytes == null) {
            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet sheet = workbook.createSheet();
            HSSFRow row = sheet.createRow(0);
            for (Enumeration e = ds.getColumnHeaders(); e.hasMoreElements();) {
                // Cells are made in order, so the count of cells so far is the next column: three
                // headers fill columns 0, 1 and 2.
                row.createCell(row.getPhysicalNumberOfCells()).setCellValue(String.valueOf(e.nextElement()));
            }
            DataHandler handler = ds.getDataHandler();
            for (Enumeration e = ds.getData(); e.hasMoreElements();) {
                // With no headers, row 0 still exists, empty, so the first data row is still row
                // 1.
                row = sheet.createRow(sheet.getLastRowNum() + 1);
                handler.setRow(e.nextElement());
                while (handler.hasMoreData()) {
                    row.createCell(row.getPhysicalNumberOfCells()).setCellValue(handler.getNextCell());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                workbook.write(out);
                workbook.close();
            } catch (IOException e) {
                throw new ExcelReaderException(e);
            }
            bytes = out.toByteArray();
        }
        return bytes;
    }
}
