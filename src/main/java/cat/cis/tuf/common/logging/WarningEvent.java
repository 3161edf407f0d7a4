package cat.cis.tuf.common.logging;

/** An event of severity WARNING; it logs itself when built. */
public class WarningEvent extends Event {
    public WarningEvent(String application, int requestId, String className, String methodName, String message) {
        // Warning events carry no cause; the severity selects the handlers.
        super(application, requestId, className, methodName, message, null, Severity.WARNING);
    }
}
