package cat.cis.tuf.examples.dummy.security;

import cat.cis.tuf.common.directory.Person;
import cat.cis.tuf.server.security.AuthenticationHandler;
import cat.cis.tuf.server.security.SecurityException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Example of an <code>AuthenticationHandler</code> implementation.
 * <code>TUF</code> distributions do not include security implementations they
 * are always application specific.
 */
public class DummyAuthenticationHandler implements AuthenticationHandler {

	/**
	 * The authentication handler is in charge of ensuring that the user has
	 * authenticated in the system before accessing a protected resource.
	 */
	public void authenticate(HttpServletRequest req, HttpServletResponse res) throws SecurityException {
		// All three methods throw UnsupportedOperationException. A deployment wired to this
		// handler therefore fails on the first authentication call instead of returning a user or
		// uid.
		throw new UnsupportedOperationException("NullAuthenticationHandler.authenticate");
	}

	/**
	 * The authentication handler is in charge of returning a uid identifying a
	 * user.
	 */
	public String getUID(Object keys) {
		throw new UnsupportedOperationException("NullAuthenticationHandler.getUID");
	}

	/**
	 * The authentication handler is in charge of returning the
	 * <code>RemoteUser</code> associated with the provided key. If the key does
	 * not match a user or a group in the system it returns <code>null</code>.
	 */
	public Person getRemoteUser(Object keys) {
		throw new UnsupportedOperationException("NullAuthenticationHandler.getRemoteUser");
	}

}
