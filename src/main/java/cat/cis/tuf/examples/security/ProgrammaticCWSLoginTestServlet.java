/*
 * Serves a programmatic login example: GET forwards to a static login form, and POST reads "uid"
 * and "pwd", asks CWSCookieUtils for an SSO cookie for that user, and writes the logon ID and
 * cookie back as plain text. Any exception during the POST is wrapped in a FatalEvent and passed
 * to TUFServerUtil's exception handler.
 */
package cat.cis.tuf.examples.security;

import cat.cis.tuf.common.directory.CWSPerson;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.security.cws.CWSCookieUtils;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An example servlet showing the proper set up and usage of the CWSCookieUtils
 * utility class to programmatically authenticate a user against CWS.
 */
public class ProgrammaticCWSLoginTestServlet extends HttpServlet {
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		getServletContext().getRequestDispatcher("/tuf/tools/examples/login.html").forward(req, res);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try {
			CWSPerson person = new CWSPerson(req.getParameter("uid"));
			// The content type and writer are set only after this call returns, so a failure here
			// reaches the catch block before any response text is written.
			String ssoCookie = CWSCookieUtils.getInstance().getSSOCookie(person, req.getParameter("pwd"));
			res.setContentType("text/plain");
			PrintWriter pw = res.getWriter();
			pw.println("Successfully authenticated " + person.getLogonId());
			pw.println("SSOCookie = " + ssoCookie);
		} catch(Exception e) {
			// The original exception is attached as the cause, alongside its toString() text in
			// the message.
			FatalEvent ev = new FatalEvent("tuf", 0, "ProgrammaticCWSLoginTestServlet", "doPost", "Unhandled exception: " + e.toString(), e);
			TUFServerUtil.getInstance().handleException(getServletContext(), req, res, ev);
		}
	}
}
