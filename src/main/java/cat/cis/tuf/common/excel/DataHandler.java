package cat.cis.tuf.common.excel;

import java.util.NoSuchElementException;

/** A cursor over the cells of one row of a DataSource. */
public interface DataHandler {
    /**
     * ExcelWriter calls this once per row, then reads cells until hasMoreData is false.
     */
    void setRow(Object row);

    boolean hasMoreData();

    String getNextCell() throws NoSuchElementException;
}
