/*
 * Declares how a security plug-in answers GET and POST test requests, given the servlet context,
 * and runs a test that yields a Boolean.
 */
package cat.cis.tuf.server.security;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Answers requests that test the security set-up. */
public interface SecurityTestStrategy {
    void doGet(HttpServletRequest request, HttpServletResponse response, ServletContext context) throws SecurityException;

    void doPost(HttpServletRequest request, HttpServletResponse response, ServletContext context) throws SecurityException;

    Boolean performTest(SecurityTestContext ctx) throws SecurityException;
}
