/*
 * Runs a fixed script of persistence calls on ExampleTPersistence for each GET and reports each
 * one as lines of an HTML page. The order matters: row 5 is inserted, loaded, given a new
 * description and deleted, and only then are three multi-row reads listed, so those listings are
 * taken after row 5's removal. Each step catches its own PersistenceException, logs a FatalEvent,
 * prints a failure line and returns, so one failing step does not stop the rest. The only state
 * the steps share is the response writer and the table itself.
 */
package cat.cis.tuf.examples.persistence.transparent;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.persistence.PersistenceException;
import cat.cis.tuf.examples.persistence.transparent.bo.ExampleTPersistence;
import cat.cis.tuf.examples.persistence.transparent.po.ExampleTPersistenceSchema;
import cat.cis.tuf.server.adhoc.jdbc.JDBCOperator;
import cat.cis.tuf.server.adhoc.jdbc.SimpleJDBCFilter;
import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCQuery;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TransparentPersistenceServlet extends HttpServlet implements
		Servlet {

	public TransparentPersistenceServlet() {
		super();
	}

	public void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		PrintWriter out = resp.getWriter();
		resp.setContentType("text/html");

		out.println("<HTML><HEAD><TITLE>E-Mail Test</TITLE></HEAD>");

		out.println("<BODY>");

		insertOneValue(out);
		out.println("<BR>");
		selectOneValue(out);
		out.println("<BR>");
		updateOneValue(out);
		out.println("<BR>");
		deleteOneValue(out);
		out.println("<BR>");
		selectAllValues(out);
		out.println("<BR>");
		selectAllValuesLike(out);
		out.println("<BR>");
		selectValuesAllLike(out);
		out.println("<BR>");
		
		out.println("</BODY>");
		out.println("</HTML>");
		out.flush();
		out.close();

	}

	private void selectValuesAllLike(PrintWriter out) {
		// The filter matches descriptions ending in "row 3", since % in SQL LIKE stands for any
		// run of characters; the provider registered as LoadAllByQuery places the filter text
		// after WHERE and binds its values in order.
		SimpleJDBCFilter filter = new SimpleJDBCFilter(
				ExampleTPersistenceSchema.DESCRIPTION, JDBCOperator.LIKE,
				"%row 3");
		JDBCQuery query = new JDBCQuery();
		query.addFilter(filter);

		try {
			ExampleTPersistence etp = new ExampleTPersistence();

			Enumeration e = etp.loadAllByQuery(query);
			out.println("selectValuesAllLike executed");
			out.println("<BR>");
			// Each element is cast to ExampleTPersistence; with no matching rows only the executed
			// line is printed.
			while (e.hasMoreElements()) {
				ExampleTPersistence expo = (ExampleTPersistence) e
						.nextElement();
				out.println("ExampleTPersistence value: ");
				out.println(String.valueOf(expo.getId()) + " "
						+ expo.getDescription());
				out.println("<BR>");
			}
		} catch (PersistenceException e) {
			// The event logs itself when built; the page names the failure.
			new FatalEvent("tuf", 0, "TransparentPersistenceServlet",
					"selectValuesAllLike", "Unhandled exception: ", e);
			out.println("selectValuesAllLike failed: " + TUFServerUtil.escape(e.getMessage()) + "<BR>");
		}
	}

	private void selectAllValuesLike(PrintWriter out) {
		ExampleTPersistence expoSelect = new ExampleTPersistence();

		try {
			// The description set here acts as the LIKE pattern, matching descriptions that start
			// with "test"; the LoadAllLike provider builds one LIKE clause per property name of
			// the target and binds each value.
			expoSelect.setDescription("test%");

			Enumeration e = expoSelect.loadAllLike();
			out.println("selectAllValuesLike executed");
			out.println("<BR>");
			while (e.hasMoreElements()) {
				ExampleTPersistence expo = (ExampleTPersistence) e
						.nextElement();
				out.println("ExampleTPersistence value: ");
				out.println(String.valueOf(expo.getId()) + " "
						+ expo.getDescription());
				out.println("<BR>");
			}
		} catch (PersistenceException e) {
			new FatalEvent("tuf", 0, "TransparentPersistenceServlet",
					"selectAllValuesLike", "Unhandled exception: ", e);
			out.println("selectAllValuesLike failed: " + TUFServerUtil.escape(e.getMessage()) + "<BR>");
		}
	}

	private void selectAllValues(PrintWriter out) {
		ExampleTPersistence expoSelect = new ExampleTPersistence();

		try {
			// Reads every row with no criteria, so the list shows whatever the earlier steps left
			// in the table.
			Enumeration e = expoSelect.loadAll();
			out.println("selectAllValues executed");
			out.println("<BR>");
			while (e.hasMoreElements()) {
				ExampleTPersistence expo = (ExampleTPersistence) e
						.nextElement();
				out.println("ExampleTPersistence value: ");
				out.println(String.valueOf(expo.getId()) + " "
						+ expo.getDescription());
				out.println("<BR>");
			}
		} catch (PersistenceException e) {
			new FatalEvent("tuf", 0, "TransparentPersistenceServlet",
					"selectAllValues", "Unhandled exception: ", e);
			out.println("selectAllValues failed: " + TUFServerUtil.escape(e.getMessage()) + "<BR>");
		}
	}

	private void deleteOneValue(PrintWriter out) {
		ExampleTPersistence expoDelete = new ExampleTPersistence();
		// Only the id is set, since the delete statement binds just ID as its sole parameter.
		expoDelete.setId("5");

		try {
			expoDelete.delete();
			out.println("deleteOneValue executed");
			out.println("<BR>");
		} catch (PersistenceException e) {
			new FatalEvent("tuf", 0, "TransparentPersistenceServlet",
					"deleteOneValue", "Unhandled exception: ", e);
			out.println("deleteOneValue failed: " + TUFServerUtil.escape(e.getMessage()) + "<BR>");
		}
	}

	private void selectOneValue(PrintWriter out) {
		ExampleTPersistence expoSelect = new ExampleTPersistence();
		expoSelect.setId("5");

		try {
			// The loaded values are not printed; success only shows that the load ran without a
			// PersistenceException.
			expoSelect.load();
			out.println("selectOneValue executed");
			out.println("<BR>");
		} catch (PersistenceException e) {
			new FatalEvent("tuf", 0, "TransparentPersistenceServlet",
					"selectOneValue", "Unhandled exception: ", e);
			out.println("selectOneValue failed: " + TUFServerUtil.escape(e.getMessage()) + "<BR>");
		}
	}

	private void updateOneValue(PrintWriter out) {
		ExampleTPersistence expoSelect = new ExampleTPersistence();
		expoSelect.setId("5");

		try {
			// The row is loaded first and only the description is changed afterwards, so id 5
			// stays the key that save() writes under.
			expoSelect.load();

			expoSelect.setDescription("Modified test row 5");

			expoSelect.save();

			out.println("updateOneValue executed");
			out.println("<BR>");
		} catch (PersistenceException e) {
			new FatalEvent("tuf", 0, "TransparentPersistenceServlet",
					"updateOneValue", "Unhandled exception: ", e);
			out.println("updateOneValue failed: " + TUFServerUtil.escape(e.getMessage()) + "<BR>");
		}
	}

	private void insertOneValue(PrintWriter out) {
		ExampleTPersistence expo = new ExampleTPersistence();
		// Id 5 is the row the next three steps load, update and delete; if save() throws, the
		// failure line is printed and those steps still run against whatever row 5 exists.
		expo.setId("5");
		expo.setDescription("Test row 5");

		try {
			expo.save();
			out.println("insertOneValue executed");
			out.println("<BR>");
		} catch (PersistenceException e) {
			new FatalEvent("tuf", 0, "TransparentPersistenceServlet",
					"insertOneValue", "Unhandled exception: ", e);
			out.println("insertOneValue failed: " + TUFServerUtil.escape(e.getMessage()) + "<BR>");
		}
	}
}
