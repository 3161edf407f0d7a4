package cat.cis.tuf.examples.resultpager;

import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.common.util.sorting.DateComparator;
import cat.cis.tuf.common.util.sorting.NumberComparator;
import cat.cis.tuf.common.util.sorting.StringComparator;
import cat.cis.tuf.server.resultpager.ColumnSpec;
import cat.cis.tuf.server.resultpager.PageIterator;
import cat.cis.tuf.server.resultpager.PageSpec;
import cat.cis.tuf.server.resultpager.ResultHandler;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is used for testing the Result pager component.  It generates
 * the requested number of random test objects and forwards them, paged and
 * sorted, to the sample results page.
 *
**/
public class SelectTestServlet extends HttpServlet {
	/** These values define the allowable date and number ranges so proper values get generated **/
	protected static final int START_YEAR = 1985;
	/**
	 * Years are drawn from START_YEAR up to END_YEAR minus one.
	 */
	protected static final int END_YEAR = 2025;
	protected static final int HIGH_RANGE_VALUE=1000;
	protected static final int LOW_RANGE_VALUE=-1000;
	protected static final int NORMAL_SIZE_VALUE=1000;	
	
	/**
	 * Upper limit on the requested row count, which also bounds how many objects one request can
	 * build.
	 */
	protected static final int MAX_ROW_COUNT=10000;
	protected static final int DEFAULT_ROW_COUNT=5;

	/**
	 * Rows per page when the request gives no perPage value.
	 */
	protected static final int DEFAULT_ROWS_PER_PAGE=50;
	

	/**
	 * Creates the <code>ColumnSpec</code> objects used in the result pager.
	 * 
	 * @return java.util.Vector<cat.cis.tuf.server.resultpager.ColumnSpec>
	**/
	protected Vector createColumns() {
		// Create the comparitor objects.
		StringComparator sc = new StringComparator();
		NumberComparator nc = new NumberComparator();

		Vector vect = new Vector();

		// This is the only column marked ascending at creation; the argument to setSortDirection
		// selects ascending or descending.
		ColumnSpec cs = new ColumnSpec("Date", new DateComparator(), "getDate", "center");
		cs.setSortDirection(true);
		vect.addElement(cs);

		//Add the double values
		vect.addElement(new ColumnSpec("double", nc, "getDbl", "right"));
		vect.addElement(new ColumnSpec("Double", nc, "getDouble", "right"));
		//add all the float values
		vect.addElement(new ColumnSpec("Float", nc, "getFloat", "right"));
		vect.addElement(new ColumnSpec("float", nc, "getFlt", "right"));
		//add all the int values
		vect.addElement(new ColumnSpec("int", nc, "getint", "right"));
		vect.addElement(new ColumnSpec("Integer", nc, "getInteger", "right"));
		//add longs
		vect.addElement(new ColumnSpec("Long", nc, "getLong", "right"));
		vect.addElement(new ColumnSpec("long", nc, "getLongThing", "right"));
		//add shorts
		vect.addElement(new ColumnSpec("Short", nc, "getShort", "right"));
		vect.addElement(new ColumnSpec("short", nc, "getShorty", "right"));

		// Uses the three-argument constructor, so no alignment is given.
		vect.addElement(new ColumnSpec("String", sc, "getString"));

		return vect;
	}
	/**
	 * Create test <code>Object</code>s.  This method
	 * creates a vector of <code>cat.cis.tuf.examples.resultpager.TestObject</code>
	 * objects.
     *
	 *
     * @return java.util.Vector<cat.cis.tuf.examples.resultpager.TestObject>
    **/
	public Vector createObjects(int num) {

		Vector vect = new Vector();
		TestObject to = null;

		// One generator is used for all the objects
		RandomGenerator rd=new RandomGenerator();
		
		for (int loop=0; loop<num;loop++)
		{
			to = new TestObject();
		
			//add the date
	        to.setDate(rd.getDate(START_YEAR,END_YEAR));
	        //add the doubles
			to.setDbl(rd.getdouble( LOW_RANGE_VALUE,HIGH_RANGE_VALUE ));
			to.setDouble(rd.getDouble(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));
			//add the floats
			to.setFloat(rd.getFloat(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));
			// The second call sets the primitive float field through the other setFloat overload,
			// and the one above sets the Float object field, so neither value overwrites the
			// other.
			to.setFloat(rd.getfloat(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));
			//add the ints
			to.setInteger(rd.getInt(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));
			to.setInteger(rd.getInteger(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));
			//add the longs
			to.setLong(rd.getlong(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));
			to.setLong(rd.getLong(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));
			//add the shorts
			to.setShort(rd.getShort(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));			
			// The primitive short goes through setShorty because setShort accepts only Short.
			to.setShorty(rd.getshort(LOW_RANGE_VALUE,HIGH_RANGE_VALUE));
		
			to.setString(rd.getString());
         
		    vect.addElement(to);
	    }
        return vect;
    }
	/**
	 * Processes requests for <code>HTTP<code> <code>POST<code> methods.  The user has
	 * entered the number of rows they wish to have displayed.  This is used to generate
	 * the appropriate amount of results.
	 *
	 * @param req HttpServletRequest
	 * @param res HttpServletRespons
     * 
     * @exception javax.servlet.ServletException
     * @exception java.io.IOException
	**/
	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException {

		int count=DEFAULT_ROW_COUNT;
		int perPage=DEFAULT_ROWS_PER_PAGE;
		// Column index 1 refers to the second column (the double values); index 0 is the date.
		int column=1;
		
		try{
			//See if they entered a count
			if(req.getParameter("number" )!=null)
			{
				String number= req.getParameter("number");
				count=(new Integer(number)).intValue();

				// Out-of-range counts, including zero and negatives, fall back to the maximum
				// rather than the default.
				if(count>MAX_ROW_COUNT || count<1)
				{
					count=MAX_ROW_COUNT;
				}
			}
		}
		catch(Exception e)
		{
			// The entered value is not a number, so set count to NORMAL_SIZE_VALUE
			 count=NORMAL_SIZE_VALUE;
		}
		// Rows per page and column that are not numbers, or out of range, keep their defaults.
		try{
			//See if they entered rows per page
			if(req.getParameter("perPage")!=null)
			{
				perPage=(new Integer(req.getParameter("perPage"))).intValue();
			}
		}
		catch(NumberFormatException e)
		{
		}
		try{
			if(req.getParameter("column")!=null)
			{
				column=(new Integer(req.getParameter("column"))).intValue();
			}
		}
		catch(NumberFormatException e)
		{
		}
		Vector v = createObjects(count);

        // The path to the results JSP.
        String jspPath = "/tuf/resultpager/example/sampleresults.jsp";

		Vector cols = createColumns();
		if(perPage<1)
		{
			perPage=DEFAULT_ROWS_PER_PAGE;
		}
		if(column<0 || column>=cols.size())
		{
			column=1;
		}
        PageSpec ps = new PageSpec(cols, jspPath);
        ps.setObjectsPerPage(perPage);
		ps.setSortColumn(column);

        // Create the result handler and pager.
        ResultHandler rh = new ResultHandler(v, ps);
        PageIterator pages = rh.createPages(); 

		// Put the PageIterator into the session.
		String piKey = (new Integer(Counter.getNext())).toString();
		Hashtable iterators = (Hashtable) req.getSession().getAttribute("PIPages");
		if (iterators == null)
			iterators = new Hashtable();
		iterators.put(piKey, pages);

		// Set the instance of the page iterator into the request object.
		req.setAttribute("PIKey", piKey);

		// Set the hastable storing all the instances of a page iterator
		// into the session.
		req.getSession().setAttribute("PIPages", iterators);

        getServletContext().getRequestDispatcher(jspPath).forward(req, res);
	}
}
