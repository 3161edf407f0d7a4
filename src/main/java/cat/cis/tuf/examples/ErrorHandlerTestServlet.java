/*
 * Builds a test FatalEvent wrapping an IllegalArgumentException and passes it to
 * TUFServerUtil.handleException, using the "code" request parameter as the code, or 500 when that
 * parameter is absent.
 */
package cat.cis.tuf.examples;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ErrorHandlerTestServlet extends HttpServlet
{

    /**
     * Does the work of this servlet.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        FatalEvent event = new FatalEvent("tuf", 0, "ErrorHandlerTestServlet", "doGet", "This is a test exception.", (new IllegalArgumentException()));

        String code = req.getParameter("code");
        if (code == null)
            code = "500";

        // A non-numeric code makes parseInt throw NumberFormatException before handleException is
        // reached.
        TUFServerUtil.getInstance().handleException(res, event, Integer.parseInt(code));

    }
}
