package cat.cis.tuf.common.excel;

/** An Excel file could not be read or written. */
public class ExcelReaderException extends Exception {
    /**
     * Also thrown by ExcelWriter when the workbook cannot be written.
     */
    public ExcelReaderException(Throwable cause) {
        super(cause);
    }
}
