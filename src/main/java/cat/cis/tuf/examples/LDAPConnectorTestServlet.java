/*
 * Searches a directory by first and last name and shows the matches in pages. GET forwards to the
 * input JSP. POST builds a DirectorySearch from the form and runs it through PersonFactory. An
 * empty result is reported through handleException, otherwise doOutput renders the matches.
 * doOutput picks the column set and results JSP for the chosen directory and builds a
 * PageIterator. It stores that iterator in a session Hashtable under a fresh key and passes the
 * key to the JSP.
 */
package cat.cis.tuf.examples;

import cat.cis.tuf.common.adhoc.ldap.SimpleLDAPFilter;
import cat.cis.tuf.common.directory.DirectorySearch;
import cat.cis.tuf.common.directory.PersonFactory;
import cat.cis.tuf.common.directory.PersonSchema;
import cat.cis.tuf.common.directory.Schema;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.common.util.sorting.StringComparator;
import cat.cis.tuf.server.resultpager.ColumnSpec;
import cat.cis.tuf.server.resultpager.PageIterator;
import cat.cis.tuf.server.resultpager.PageSpec;
import cat.cis.tuf.server.resultpager.ResultHandler;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LDAPConnectorTestServlet extends HttpServlet
{
	/**
	 * Code used for both an empty result and a thrown failure.
	 */
	private static final int FAILED = 206;

	/**
	 * Specs built with three arguments carry a comparator and an accessor name; the last one has
	 * only a heading.
	 */
	private Vector createCGDSColumns()
	{
		StringComparator sc = new StringComparator();
		Vector v = new Vector();

		v.addElement(new ColumnSpec("Logon ID", sc, "getLogonId"));
		v.addElement(new ColumnSpec("Name", sc, "getName"));
		v.addElement(new ColumnSpec("E-Mail", sc, "getEmailId"));
		v.addElement(new ColumnSpec("CUPID", sc, "getCUPID"));
		v.addElement(new ColumnSpec("Facility", sc, "getFacility"));
		v.addElement(new ColumnSpec("Department", sc, "getDepartment"));
		v.addElement(new ColumnSpec("Division", sc, "getDivision"));
		v.addElement(new ColumnSpec("Work Loc.", sc, "getWorkLocation"));
		v.addElement(new ColumnSpec("Job Title"));

		return v;
	}

	private Vector createCWSColumns()
	{
		StringComparator sc = new StringComparator();
		Vector v = new Vector();

		v.addElement(new ColumnSpec("Logon ID", sc, "getLogonId"));
		v.addElement(new ColumnSpec("Name", sc, "getName"));
		v.addElement(new ColumnSpec("E-Mail", sc, "getEmailId"));
		v.addElement(new ColumnSpec("CUPID", sc, "getCUPID"));
		// These two columns are given a heading only.
		v.addElement(new ColumnSpec("Affilation Code"));
		v.addElement(new ColumnSpec("Aff. Org. Code"));

		return v;
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException
	{
		getServletContext().getRequestDispatcher(
			"/tuf/tools/examples/ldap_input.jsp").forward(
			req,
			res);
	}

	private void doOutput(HttpServletRequest req, HttpServletResponse res, Vector data)
		throws ServletException, IOException
	{
		String jspPath = null;
		Vector cols = null;
		
		// DIRECTORY is non-null here because doPost already tested it the same way; any value
		// other than CWS, in any case, selects the CGDS view.
		if (req.getParameter("DIRECTORY").equalsIgnoreCase("CWS"))
		{
			jspPath = "/tuf/tools/examples/cws_results.jsp";
			cols = createCWSColumns();
		}
		else
		{
			jspPath = "/tuf/tools/examples/cgds_results.jsp"; 
			cols = createCGDSColumns();
		}

		// The same JSP path goes into the PageSpec and is also used as the forward target.
		PageSpec ps = new PageSpec(cols, jspPath);
		ResultHandler rh = new ResultHandler(data, ps);
		
		// Create and store a list of pages.
		PageIterator pages = rh.createPages();
		
		// A new counter value per search, e.g. 42 becomes "42", so several result sets can live
		// side by side in one session.
		String pageIteratorKey = new Integer(Counter.getNext()).toString();
		// One Hashtable per session, created on first use and put back into the session after the
		// new entry is added.
		Hashtable iterators = (Hashtable) req.getSession().getAttribute("PIPages");
		
		if (iterators == null)
		{
			iterators = new Hashtable();
		}
		
		iterators.put(pageIteratorKey, pages);
		// The key travels only with this request to the JSP, while the session map keeps the
		// iterator after the request ends.
		req.setAttribute("PIKey", pageIteratorKey);

		// store the list of page iterators in the session
		req.getSession().setAttribute("PIPages", iterators);
		
		// and forward.
		getServletContext().getRequestDispatcher(jspPath).forward(req, res);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException
	{
		String firstName = req.getParameter("firstname");
		String lastName = req.getParameter("lastname");

		try	
		{
			DirectorySearch ds = new DirectorySearch();
			
			// Any other value leaves the DirectorySearch with its own default schema; a missing
			// DIRECTORY throws NullPointerException, which the catch handles.
			if (req.getParameter("DIRECTORY").equalsIgnoreCase("CWS"))
			{
				ds.setSchema(Schema.CWS);
			}
			
			// An absent parameter adds no filter, but an empty string still adds one; with both
			// absent the search runs unfiltered.
			if (firstName != null)
			{
				ds.addFilter(new SimpleLDAPFilter(PersonSchema.FIRST_NAME, firstName));
			}
			
			if (lastName != null)
			{
				ds.addFilter(new SimpleLDAPFilter(PersonSchema.LAST_NAME, lastName));
			}
			
			Vector results = PersonFactory.getInstance().getPeople(ds);
		
			// No matches is treated as a failure and is never forwarded to a results JSP.
			if (results.size() == 0)
			{
				FatalEvent ev = new FatalEvent(
												"tuf", 
												0, 
												"LDAPConnectorTestServlet", 
												"doPost", 
												"No results found for first name: " + firstName 
												+ " last name: " + lastName);
	
				// Now handle it.
				TUFServerUtil.getInstance().handleException(res, ev, FAILED);
			}
			else
			{
				doOutput(req, res, results);
			}
		}
		catch (Throwable t)
		{
			// Log the exception.
			FatalEvent ev = new FatalEvent(
											"tuf", 
											0, 
											"LDAPConnectorTestServlet", 
											"doPost", 
											"Error searching global directory.  Exception: " + t, t);

			// Now handle it.
			TUFServerUtil.getInstance().handleException(res, ev, FAILED);
		}
	}
}
