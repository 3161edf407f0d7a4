/*
 * Sends a fixed test e-mail to a person looked up by logon id. doGet writes an HTML form that
 * posts a "name" field back to this servlet. doPost resolves that logon id through PersonFactory,
 * mails the person at their own address and writes a confirmation. Any failure becomes a
 * FatalEvent that is handed to TUFServerUtil.handleException with FAILED.
 */
package cat.cis.tuf.examples;

import cat.cis.tuf.common.directory.Person;
import cat.cis.tuf.common.directory.PersonFactory;
import cat.cis.tuf.common.email.EMailDocument;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

public class EMailTestServlet extends HttpServlet
{
	/**
	 * Code passed to handleException for every failure in doPost.
	 */
	private static final int FAILED = 206;

	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException
	{
		PrintWriter out = res.getWriter();
		res.setContentType("text/html");

		
		out.println("<HTML><HEAD><TITLE>E-Mail Test</TITLE></HEAD>");
		out.println("<BODY>");

		out.println("<P><B><FONT size=\"+2\">E-Mail Test</FONT></B></P>");
		// HttpUtils.getRequestURL rebuilds this request's URL without its query string, so the
		// form posts back to this servlet.
		out.println("<FORM method=\"POST\" action=\"" + HttpUtils.getRequestURL(req) + "\">Send E-Mail (using logonId): ");
		out.println("<INPUT size=\"30\" type=\"text\" name=\"name\"> ");
		out.println("<INPUT type=\"submit\"></FORM>");

		out.println("</BODY>");
		out.println("</HTML>");
		out.flush();
		out.close();
	}
	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException
	{
		String name = req.getParameter("name");
		
		Person p = null;

		try	
		{
			// If the lookup returns null, p.getEmailId below throws NullPointerException, which
			// the catch reports like any other failure.
			p = PersonFactory.getInstance().getPersonByLogonId(name);
			PrintWriter out = res.getWriter();
			EMailDocument mail = new EMailDocument (p.getEmailId(), p, "Here is the subject", "And here is the message content");
			mail.send();
			
			// Reached only after send returns, so on failure nothing has been written before
			// handleException gets the response.
			out.println("Successfully sent an email to " + p);
			out.flush();
			out.close();
			
			
		}
		catch (Throwable t)
		{
			// Log the exception.
			FatalEvent ev = new FatalEvent(
											"tuf", 
											-1, 
											"EMailTestServlet", 
											"doPost", 
											"Error searching global directory.  Exception: " + t, t);

			// Now handle it.
			TUFServerUtil.getInstance().handleException(res, ev, FAILED);
		}
	}
}
