package cat.cis.tuf.common.excel;

import java.util.Enumeration;

/** The data of an Excel file: its column headers and its rows, which the data handler turns into cells. */
public interface DataSource {
    Enumeration getColumnHeaders();

    Enumeration getData();

    /**
     * One handler serves every row; ExcelWriter reuses it through setRow.
     */
    DataHandler getDataHandler();
}
