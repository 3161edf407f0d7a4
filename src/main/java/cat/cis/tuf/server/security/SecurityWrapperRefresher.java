package cat.cis.tuf.server.security;

/** Reloads the security data every getScanRate() milliseconds, once scheduled. */
public abstract class SecurityWrapperRefresher {
    protected SecurityWrapperRefresher() throws SecurityException {
    }

    protected abstract long getScanRate();

    /**
     * Called once by SecurityWrapper's constructor, after the wrapper has initialized.
     */
    protected abstract void scheduleRefresher() throws SecurityException;
}
