/*
 * A CWS subclass whose only change is the connection pool name that getPool returns.
 */
package cat.cis.tuf.examples.persistence.ldap;

import cat.cis.tuf.common.directory.CWS;

public class CWSWriteableSchema extends CWS {

	static final long serialVersionUID = -5513400460468253094L;

	/**
	 * Returns name of connection pool
	 */
	public String getPool() {
		return "your-writeable-cws-pool-name-here";
	}

}
