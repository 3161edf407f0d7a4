package cat.cis.tuf.examples.dummy.security;

import cat.cis.tuf.common.directory.Person;
import cat.cis.tuf.server.security.AuthenticationHandler;
import cat.cis.tuf.server.security.AuthorizationHandler;
import cat.cis.tuf.server.security.SecurityException;
import cat.cis.tuf.server.security.SecurityTestStrategy;
import cat.cis.tuf.server.security.SecurityWrapper;
import cat.cis.tuf.server.security.SecurityWrapperRefresher;

import java.util.Enumeration;

/**
 * Example of a <code>SecurityWrapper</code> implementation. <code>TUF</code>
 * distributions do not include security implementations they are always
 * application specific.
 */
public final class DummySecurityWrapper extends SecurityWrapper {

	/**
	 * The implicit super() call runs the SecurityWrapper constructor first.
	 */
	public DummySecurityWrapper() throws SecurityException {}

	/**
	 * Each call builds a new handler. These instances are separate from the ones initialize
	 * registers.
	 */
	protected AuthenticationHandler createAuthenticationHandler() {
		return new DummyAuthenticationHandler();
	}

	/**
	 * Creates the authorization handler associated with this wrapper.
	 */
	protected AuthorizationHandler createAuthorizationHandler() throws SecurityException {
		return new DummyAuthorizationHandler();
	}

	/**
	 * Creates the wrapper refresher for this class.
	 * 
	 * @exception SecurityException
	 */
	protected SecurityWrapperRefresher createRefresher() throws SecurityException {
		return new DummyRefresher();
	}

	/**
	 * Returns an enumeration of all the groups that the passed in user is a
	 * member of.
	 */
	public Enumeration getGroupsFor(Person remoteUser) {

		// Group membership queries throw, as do isMemberOf and isPersonInLocalGroup.
		throw new UnsupportedOperationException("DummySecurityWrapper.getGroupsFor");
	}

	/**
	 * A new strategy is returned on every call. It holds no state, so sharing one would behave the
	 * same.
	 */
	public SecurityTestStrategy getTestStrategy() {
		return new DummyTestStrategy();
	}

	protected String getWrapperErrorPage() {
		return null;
	}

	protected String getWrapperExceptionPage() {
		return null;
	}

	/**
	 * Fresh handler instances are registered here, independent of any returned by the create
	 * methods.
	 */
	protected void initialize() throws SecurityException {
		setAuthenticationHandler(new DummyAuthenticationHandler());
		setAuthorizationHandler(new DummyAuthorizationHandler());
	}

	/**
	 * Indicates whether the passed in user is a member of a group.
	 */
	public boolean isMemberOf(Person remoteUser, String group) {
		throw new UnsupportedOperationException("DummySecurityWrapper.isMemberOf");
	}

	/**
	 * Indicates whether this user is a member of a given local group.
	 */
	public boolean isPersonInLocalGroup(Person person, String groupName) {
		throw new UnsupportedOperationException("DummySecurityWrapper.isPersonInLocalGroup");
	}

}
