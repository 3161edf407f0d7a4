package cat.cis.tuf.common.logging;

/** An event of severity INFORMATIONAL; it logs itself when built. */
public class InformationalEvent extends Event {
    public InformationalEvent(String application, int requestId, String className, String methodName, String message) {
        // Informational events carry no cause; the severity selects the handlers.
        super(application, requestId, className, methodName, message, null, Severity.INFORMATIONAL);
    }
}
