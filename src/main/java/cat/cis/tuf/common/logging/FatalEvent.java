/*
 * Builds events of FATAL severity, with or without a cause; the shorter constructor passes a null
 * cause to the longer one.
 */
package cat.cis.tuf.common.logging;

/** An event of severity FATAL; it logs itself when built. */
public class FatalEvent extends Event {
    public FatalEvent(String application, int requestId, String className, String methodName, String message) {
        this(application, requestId, className, methodName, message, null);
    }

    public FatalEvent(String application, int requestId, String className, String methodName, String message,
            Throwable cause) {
        super(application, requestId, className, methodName, message, cause, Severity.FATAL);
    }
}
