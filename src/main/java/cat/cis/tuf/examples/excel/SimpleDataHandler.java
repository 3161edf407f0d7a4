/*
 * Acts as a cursor over the cells of one row, where the row is a Vector. setRow must be called
 * before hasMoreData or getNextCell, because elements stays null until then.
 */
package cat.cis.tuf.examples.excel;

import cat.cis.tuf.common.excel.DataHandler;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This data handler is like a cursor. 
 *
 */
public class SimpleDataHandler implements DataHandler {

	private Enumeration elements = null;
	
	public String getNextCell() throws NoSuchElementException {
		// Each cell is returned as its toString form.
		return elements.nextElement().toString();
	}

	public boolean hasMoreData() {
		return elements.hasMoreElements();
	}

	public void setRow(Object o) {
		elements = ((Vector)o).elements();	
	}

}
