package cat.cis.tuf.server.persistence.jdbc;

/** A query could not get a connection or failed in the database. */
public class JDBCQueryException extends Exception {
    /**
     * The cause is kept, so the pool or SQL failure stays in the stack trace.
     */
    public JDBCQueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
