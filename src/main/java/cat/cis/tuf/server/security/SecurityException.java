package cat.cis.tuf.server.security;

import cat.cis.tuf.common.logging.Event;

/** A failure of the security plug-ins, described by the event that logged it. */
public class SecurityException extends Exception {
    public SecurityException(Event event) {
        // The message and the cause come from the same event, so both describe the same failure.
        super(event.getMessage(), event.getCause());
    }
}
