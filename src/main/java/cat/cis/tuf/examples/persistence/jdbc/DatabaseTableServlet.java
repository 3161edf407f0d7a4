package cat.cis.tuf.examples.persistence.jdbc;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.server.persistence.jdbc.JDBCQueryException;
import cat.cis.tuf.server.persistence.jdbc.SQLQuery;
import cat.cis.tuf.server.persistence.jdbc.SelectQuery;
import cat.cis.tuf.server.persistence.jdbc.SelectQueryResult;
import cat.cis.tuf.server.util.TUFJspServlet;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * example servlet
 * 
 * @see cat.cis.tuf.server.util.TUFServerUtil
 * @see cat.cis.tuf.server.util.TUFJspServlet
 */
public class DatabaseTableServlet extends TUFJspServlet {

	/**
	 * do GET
	 * 
	 * @param HttpServletRequest
	 *            req
	 * @param HttpServletResponse
	 *            res
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {

		// Any failure, including the query, is handed to TUFServerUtil instead of escaping to the
		// container.
		try {
			// get session object
			HttpSession session = req.getSession();

			// get tables
			session.setAttribute("tables", getTables());

			// forward to JSP
			forward(this.getJSPName(this
					.parseParameters(req.getQueryString())), req, res);

		}

		// system exception
		catch (Exception e) {

			// create FatalEvent
			FatalEvent ev = new FatalEvent("tuf", 0,
					"DatabaseTableServlet", "doGet",
					"An unhandled exception has occurred.  Exception = " + e, e);

			// pass event to TUF ServerUtil to handle exception
			TUFServerUtil.getInstance().handleException(this.getServletContext(), req, res, ev);

		}

	}

	/**
	 * 
	 * @return java.lang.String
	 */
	protected String getDefaultJspName() {
		// Used when the query string names no JSP, so getJSPName falls back to this page.
		return "/tuf/tools/examples/database_tables.jsp";
	}

	/**
	 * Returns an Enumeration of DatabaseTable objects
	 */
	private Enumeration getTables() throws JDBCQueryException {

		// create a query
		SQLQuery query = new SelectQuery("tuf", new DatabaseTableSQLProvider());

		// execute query
		SelectQueryResult result = (SelectQueryResult) query.execute();

		// The tables are returned as an Enumeration, so it can be walked only once. Code that
		// reads the "tables" session attribute should not expect to iterate it twice.
		return result.getResultData().elements();
	}

}
