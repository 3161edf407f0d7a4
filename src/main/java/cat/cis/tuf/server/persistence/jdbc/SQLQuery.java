package cat.cis.tuf.server.persistence.jdbc;

/** A statement run on a pool's connection. */
public interface SQLQuery {
    /**
     * Allocation failures and SQL failures both arrive as JDBCQueryException.
     */
    Object execute() throws JDBCQueryException;
}
