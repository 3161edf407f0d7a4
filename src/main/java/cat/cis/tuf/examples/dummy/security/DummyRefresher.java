package cat.cis.tuf.examples.dummy.security;

import cat.cis.tuf.server.security.SecurityException;
import cat.cis.tuf.server.security.SecurityWrapperRefresher;

/**
 * Example of a <code>SecurityWrapperRefresher</code> implementation.
 */
public class DummyRefresher extends SecurityWrapperRefresher {

	/**
	 * Creates a default singleton SecurityWrapperRefresher.
	 * 
	 * @exception SecurityException
	 */
	protected DummyRefresher() throws SecurityException {
		// The constructor is protected. It is reached through DummySecurityWrapper.createRefresher
		// in the same package.
		super();
	}

	/**
	 * Returns the refresh rate of this refresher.
	 */
	protected long getScanRate() {
		// scheduleRefresher below is empty, so this refresher starts no scanning thread.
		return 0;
	}

	/**
	 * Starts a singleton thread for scanning security data sources and
	 * reloading authorization data periodically from them.
	 * 
	 * @exception SecurityException
	 */
	protected void scheduleRefresher() throws SecurityException {}

}
