/*
 * Answers failures in one of two ways: it writes a small HTML page with a chosen status straight
 * to the response, or it forwards to ERROR_PAGE with the event as a request attribute. One shared
 * instance, made when the class loads, serves all callers, and it keeps no state.
 */
package cat.cis.tuf.server.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cat.cis.tuf.common.logging.Event;
import cat.cis.tuf.common.util.TUFUtils;

public class TUFServerUtil {
    /** The page that handleException(context, ...) forwards to, with the event in request attribute "event". */
    public static final String ERROR_PAGE = "/tuf/error.jsp";
    private static final TUFServerUtil instance = new TUFServerUtil();

    public static TUFServerUtil getInstance() {
        return instance;
    }

    /** Answers the status with a plain page naming the event's message and cause. */
    public void handleException(HttpServletResponse res, Event event, int statusCode) throws IOException {
        res.setStatus(statusCode);
        res.setContentType("text/html");
        PrintWriter out = res.getWriter();
        // The message and the cause go through escape, so markup in them shows as text.
        out.println("<html><head><title>Error</title></head><body><h1>Error</h1><p>" + escape(event.getMessage()) + "</p>");
        if (event.getCause() != null) {
            out.println("<p>" + escape(event.getCause().toString()) + "</p>");
        }
        out.println("</body></html>");
        out.flush();
    }

    public void handleException(ServletContext context, HttpServletRequest req, HttpServletResponse res, Event event)
            throws ServletException, IOException {
        req.setAttribute("event", event);
        // Forwarding needs a response that is not yet committed; the attribute is set first so the
        // page can read it.
        context.getRequestDispatcher(ERROR_PAGE).forward(req, res);
    }

    /** The resource bundle's entries as properties. */
    public Properties getProperties(String bundleName) {
        return TUFUtils.getInstance().getProperties(bundleName);
    }

    /** The text with HTML's special characters escaped. */
    public static String escape(Object text) {
        StringBuffer out = new StringBuffer();
        // A null text becomes the four letters null.
        String s = String.valueOf(text);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // "a<b & c" becomes "a&lt;b &amp; c"; other characters are copied as they are.
            out.append(c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '&' ? "&amp;" : c == '"' ? "&quot;" : String.valueOf(c));
        }
        return out.toString();
    }
}
