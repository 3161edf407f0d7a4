package cat.cis.tuf.common.persistence;

/** An object could not be loaded from or saved to its store. */
public class PersistenceException extends Exception {
    public PersistenceException(String message) {
        super(message);
    }

    public PersistenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
