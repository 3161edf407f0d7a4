/*
 * Generates a grid of placeholder strings, rows by cols in size, with a default of 10 by 3.
 * Headers run from "Col 0" to "Col cols-1". Each data row is a Vector, which matches the cast in
 * SimpleDataHandler.setRow. A size of zero or less gives empty enumerations.
 */
package cat.cis.tuf.examples.excel;

import cat.cis.tuf.common.excel.DataHandler;
import cat.cis.tuf.common.excel.DataSource;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A very simple data source that serves ARBITRARY data. We return a certain
 * amount of rows and columns.
 * 
 *
 */
public class SimpleDataSource implements DataSource {
	private int rows = DEFAULT_ROWS;
	private int cols = DEFAULT_COLS;

	private static final int DEFAULT_ROWS = 10;
	private static final int DEFAULT_COLS = 3;
	public Enumeration getColumnHeaders() {
		Vector v = new Vector();
		for (int col =0 ;col<cols;col++){
			v.add("Col " + col);
		}	
		return v.elements();		
	}

	public Enumeration getData() {
		Vector v = new Vector();
		for (int row = 0;row<rows;row++){
			Vector aRow = new Vector();
			for (int col =0 ;col<cols;col++){
				// For example, row 2 and column 1 give the cell "Cell 2, 1".
				aRow.add("Cell " + row + ", " + col);
			}
			v.add(aRow);
		}
		return v.elements();
	}

	public DataHandler getDataHandler() {
		return new SimpleDataHandler();
	}
	
	public void setRows(int rows){
		this.rows = rows;
	}
	
	public void setColumns(int cols){
		this.cols = cols;
	}
}
