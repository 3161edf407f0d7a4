/*
 * Forwards both GET and POST requests to the fixed page "/tuf/security/exception.jsp" through the
 * servlet context's request dispatcher. Any failure to find or forward to that page is wrapped in
 * a SecurityException that carries a FatalEvent. Running a security test is not supported.
 */
package cat.cis.tuf.examples.dummy.security;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.server.security.SecurityException;
import cat.cis.tuf.server.security.SecurityTestContext;
import cat.cis.tuf.server.security.SecurityTestStrategy;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Example of a <code>SecurityTestStrategy</code> implementation.
 * <code>TUF</code> distributions do not include security implementations they
 * are always application specific.
 */
public class DummyTestStrategy implements SecurityTestStrategy {

	public void doGet(HttpServletRequest request, HttpServletResponse response, ServletContext context) throws SecurityException {
		try {
			RequestDispatcher rd = context.getRequestDispatcher("/tuf/security/exception.jsp");
			rd.forward(request, response);
		} catch (Exception e) {
			throw new SecurityException(new FatalEvent("tuf", 0, "NullTestStrategy", "doPost", "An exception was encountered: " + e, e));
		}
	}

	/**
	 * POST takes exactly the same path as GET, so both end on the same forwarded page.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response, ServletContext context) throws SecurityException {
		doGet(request, response, context);
	}

	/**
	 * Performs a test of the system security strategy.
	 */
	public Boolean performTest(SecurityTestContext ctx) throws SecurityException {
		throw new UnsupportedOperationException("Test implementations not available for " + "null security test strategy.");
	}

}
