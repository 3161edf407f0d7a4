package cat.cis.tuf.examples.dummy.security;

import cat.cis.tuf.common.directory.Person;
import cat.cis.tuf.server.security.AuthorizationHandler;
import cat.cis.tuf.server.security.SecurityException;
import cat.cis.tuf.server.security.rule.SecurityRoleContext;

import java.util.Collection;

/**
 * Example of an <code>AuthorizationHandler</code> implementation.
 * <code>TUF</code> distributions do not include security implementations they
 * are always application specific.
 */
public class DummyAuthorizationHandler implements AuthorizationHandler {

	/**
	 * The authorization handler is in charge of verifying that the current user
	 * has authorization to perform a specific function.
	 */
	public boolean isFunctionAuthorized(Person remoteUser, String application, String function) throws SecurityException {
		// The checks throw instead of returning a boolean. A caller never gets a default true or
		// false that it could read as granted or denied.
		throw new UnsupportedOperationException("NullAuthorizationHandler.isFunctionAuthorized");
	}

	/**
	 * The authorization handler is in charge of verifying that the current user
	 * has authorization for a specific resource.
	 */
	public boolean isResourceAuthorized(Person remoteUser, String resource, String server) throws SecurityException {
		throw new UnsupportedOperationException("NullAuthorizationHandler.isResourceAuthorized");
	}

	/**
	 * The authorization handler is in charge of verifying that a specific
	 * resource is protected.
	 */
	public boolean isResourceProtected(String resource, String server) throws SecurityException {
		// Deciding whether a resource is protected at all also throws. Any request that reaches a
		// protection check fails here.
		throw new UnsupportedOperationException("NullAuthorizationHandler.isResourceProtected");
	}

	/**
	 * The authorization handler is in charge of reloading and internal
	 * structures required to refresh security data.
	 */
	public void refresh() {}

	/**
	 * @see cat.cis.tuf.server.security.AuthorizationHandler#getRoles(cat.cis.tuf.server.security.rule.SecurityRoleContext)
	 */
	public Collection getRoles(SecurityRoleContext ctx) throws SecurityException {
		// Role queries throw as well. refresh is the only method that completes, and it does
		// nothing because there is no security data to reload.
		throw new UnsupportedOperationException("DummyAuthorizationHandler.getRoles");
	}

	/**
	 * @see cat.cis.tuf.server.security.AuthorizationHandler#hasRole(cat.cis.tuf.server.security.rule.SecurityRoleContext, java.lang.String)
	 */
	public boolean hasRole(SecurityRoleContext ctx, String roleName) throws SecurityException {
		throw new UnsupportedOperationException("DummyAuthorizationHandler.hasRole");
	}

}
