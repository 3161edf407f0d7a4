package cat.cis.tuf.server.security;

import cat.cis.tuf.common.logging.Event;
import cat.cis.tuf.common.logging.Severity;

/** A security warning about a user (and a resource, may be empty); it logs itself when built. */
public class SecurityEvent extends Event {
    public SecurityEvent(String application, int requestId, String logonId, String resource, String message) {
        // With an empty resource, trim drops the trailing space. For example, "u1 " becomes "u1",
        // giving "u1: message".
        super(application, requestId, SecurityEvent.class.getName(), null,
                (logonId + " " + resource).trim() + ": " + message, null, Severity.WARNING);
    }
}
