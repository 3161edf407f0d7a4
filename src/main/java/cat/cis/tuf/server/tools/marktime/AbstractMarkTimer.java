package cat.cis.tuf.server.tools.marktime;

import cat.cis.tuf.common.logging.InformationalEvent;

/** Logs the text of getData() as an informational event each time it runs. */
public abstract class AbstractMarkTimer implements Runnable {
    /** The message to be logged. */
    public abstract String getData();

    public void run() {
        // Building the event logs it. The application "tuf" and request id 0 are fixed.
        new InformationalEvent("tuf", 0, getClass().getName(), "run", getData());
    }
}
