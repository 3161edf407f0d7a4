package cat.cis.tuf.examples.resultpager;

import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.common.util.sorting.NumberComparator;
import cat.cis.tuf.server.resultpager.ColumnSpec;
import cat.cis.tuf.server.resultpager.PageIterator;
import cat.cis.tuf.server.resultpager.PageSpec;
import cat.cis.tuf.server.resultpager.ResultHandler;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is for testing the hidden column initial sort feature.  It displays all the columns 
 * of the normal sample results, with the addition of an extra column which is hidden.  The initial
 * page is then sorted by this column, which remains hidden from the user.  The user does have the 
 * ability to sort based on other, visible columns, of course.
**/
public class HiddenColumnInitialSortTestServlet extends SelectTestServlet {
	/**
	 * Creates the <code>ColumnSpec</code> objects used in the result pager.
	 * 
	 * @return java.util.Vector<cat.cis.tuf.server.resultpager.ColumnSpec>
	**/
	protected Vector createColumns() {
		Vector vect = super.createColumns();
		// Reads the primitive int from TestObject.getint.
		ColumnSpec cs = new ColumnSpec("Hidden", new NumberComparator(), "getint", "right");

		// Set the sort direction to descending and make this column hidden.
		cs.setSortDirection(false);
		// A hidden column can still act as the sort key while not being displayed.
		cs.setHidden(true);

		// Add the column to the vector.
		vect.addElement(cs);

		return vect;
	}
	/**
	 * Processes requests for <code>HTTP<code> <code>GET<code> methods.
	 *
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * 
	 * @exception javax.servlet.ServletException
	 * @exception java.io.IOException
	**/
	public void doGet(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException {
		// Always ten objects, so with five per page the result is two pages.
		Vector v = createObjects(10);

		// The path to the results JSP.
		String jspPath = "/tuf/resultpager/example/sampleresults.jsp";

		Vector cols = createColumns();
		PageSpec ps = new PageSpec(cols, jspPath);
		ps.setObjectsPerPage(5);
		// Set the sort column to the index of the last column.  That way
		// the last column (the hidden one) will be the one used to sort.
		ps.setSortColumn(cols.size() - 1);

		// Create the result handler and pager.
		ResultHandler rh = new ResultHandler(v, ps);
		PageIterator pages = rh.createPages();

		// Put the PageIterator into the session.
		String piKey = new Integer(Counter.getNext()).toString();
		// All pagers in a session share one table, keyed by counter values, so earlier result sets
		// stay reachable.
		Hashtable iterators = (Hashtable) req.getSession().getAttribute("PIPages");
		if (iterators == null) {
			iterators = new Hashtable();
		}
		iterators.put(piKey, pages);

		// Set the instance of the page iterator into the request object.
		req.setAttribute("PIKey", piKey);

		// Set the hashtable storing all the instances of a page iterator
		// into the session.
		req.getSession().setAttribute("PIPages", iterators);

		getServletContext().getRequestDispatcher(jspPath).forward(req, res);
	}
}
