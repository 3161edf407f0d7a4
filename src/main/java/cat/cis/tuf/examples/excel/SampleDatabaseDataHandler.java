package cat.cis.tuf.examples.excel;

import cat.cis.tuf.common.excel.DataHandler;
import cat.cis.tuf.examples.persistence.jdbc.DatabaseTable;

import java.util.NoSuchElementException;

/**
 * This is an example of a Data Handler. It keeps a pointer current position in
 * the database Table structure. It returns only 2 cells, it could easily return
 * a complete row if the Data Source were a Collection or a ResultSet.
 */
public class SampleDatabaseDataHandler implements DataHandler {
	private DatabaseTable table = null;
	/**
	 * idx counts the cells served for the current row. At 0 the table name is returned, at 1 the
	 * row count, and hasMoreData is true while idx < 2.
	 */
	private int idx = 0;
	
	/**
	 * Returns the table name first and then its number of rows. We assume that
	 * this and hasMoreData are called in order (e.g. an iterator pattern).
	 */
	public String getNextCell() throws NoSuchElementException {
		String ret ="";
		if(idx==0){
			ret = table.getTableName();
		}else{
			// Any idx past 0 returns the row count again. This method never throws
			// NoSuchElementException, so callers must stop on hasMoreData.
			ret = String.valueOf(table.getNumOfRows());
		}
		idx++;
		return ret;
	}

	public boolean hasMoreData() {
		if ( idx< 2){
			return true;
		}else{
			return false;
		}
	}

	public void setRow(Object o) {
		// This resets the cursor. The row must be a DatabaseTable or the cast throws
		// ClassCastException.
		idx = 0 ;
		table = (DatabaseTable)o;
	}

}
