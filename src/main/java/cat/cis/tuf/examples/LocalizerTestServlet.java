/*
 * Shows a locale's calendar messages. The servlet builds a Localizer for the message bundle from
 * the Accept-Language header and sets the response charset from it. It then prints the chosen
 * locale followed by every key and its localized string from the bundle.
 */
package cat.cis.tuf.examples;

import cat.cis.tuf.server.util.i18n.Localizer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LocalizerTestServlet extends HttpServlet
{
	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException
	{
		// Create a localizer with the locale requested in the 
		// HTTP request.
		Localizer l = new Localizer(
			"cat.cis.tuf.server.calendar.CalendarMessages", 
			req.getHeader("Accept-Language"));
			
		// The content type is set before getWriter so that the writer encodes with the Localizer's
		// charset.
		res.setContentType ("text/html; charset=" + l.getCharset());
		
		PrintWriter out = res.getWriter ();

		out.println ("Locale = " + l.getLocale ());
		out.println ("<P>");
		
		String key = null;
		Enumeration keys = l.getBundle().getKeys();
		
		while (keys.hasMoreElements())
		{
			key = (String) keys.nextElement();
			
			out.println(key + " = " + l.getString(key));
			
			// The <BR> goes only between entries, never after the last one.
			if (keys.hasMoreElements())
			{
				out.println("<BR>");
			}
		}
		
		out.flush ();
		out.close ();
	}
}
