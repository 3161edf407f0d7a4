package cat.cis.tuf.server.uow;

/** A work item was set up wrongly or its data could not be used. */
public class UoWException extends Exception {
    public UoWException(String message) {
        super(message);
    }

    /**
     * Used to wrap the PoolException raised when no connection can be allocated.
     */
    public UoWException(Throwable cause) {
        super(cause);
    }
}
