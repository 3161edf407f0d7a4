package cat.cis.tuf.common.pool;

/** A pooled object could not be had: no such pool, no room in time, or it failed to open. */
public class PoolException extends Exception {
    /**
     * For a failure with no underlying exception.
     */
    public PoolException(String message) {
        super(message);
    }

    /**
     * The underlying failure is kept as the cause.
     */
    public PoolException(String message, Throwable cause) {
        super(message, cause);
    }
}
