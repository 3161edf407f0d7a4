package cat.cis.tuf.common.upload;

/** An upload could not be received or handled. */
public class UploadException extends Exception {
    /**
     * Exception(Throwable) makes the cause's toString() the message.
     */
    public UploadException(Exception cause) {
        super(cause);
    }
}
