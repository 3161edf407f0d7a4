/*
 * Gives servlets helpers to parse the query string, pick the JSP to show and forward to it, and
 * pass failures to the shared error page.
 */
package cat.cis.tuf.server.util;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

import cat.cis.tuf.common.logging.Event;

/** A servlet that shows its results through a JSP: the one the query parameter "jsp" names, else its default. */
public class TUFJspServlet extends HttpServlet {
    protected String getDefaultJspName() {
        return null;
    }

    /**
     * Each value is a String array; a missing query string gives an empty table, so getJSPName
     * falls back to the default.
     */
    public Hashtable parseParameters(String queryString) {
        return queryString == null ? new Hashtable() : HttpUtils.parseQueryString(queryString);
    }

    public String getJSPName(Hashtable params) {
        String[] jsp = (String[]) params.get("jsp");
        // With several jsp values the first one wins: "jsp=/a.jsp&jsp=/b.jsp" gives "/a.jsp".
        return jsp == null ? getDefaultJspName() : jsp[0];
    }

    public void forward(String jspName, HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        getServletContext().getRequestDispatcher(jspName).forward(req, res);
    }

    public void handleException(HttpServletRequest req, HttpServletResponse res, Event event) throws ServletException, IOException {
        TUFServerUtil.getInstance().handleException(getServletContext(), req, res, event);
    }
}
