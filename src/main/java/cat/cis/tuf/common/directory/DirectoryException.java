package cat.cis.tuf.common.directory;

import cat.cis.tuf.common.persistence.PersistenceException;

/** A directory could not be read or written. */
public class DirectoryException extends PersistenceException {
    /**
     * A PersistenceException, so it passes through Person.load and save, which declare only that.
     */
    public DirectoryException(String message) {
        super(message);
    }

    public DirectoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
