package cat.cis.tuf.common.logging;

/** An event of severity SUCCESS; it logs itself when built. */
public class SuccessEvent extends Event {
    /**
     * Success events carry no cause; the severity selects the handlers.
     */
    public SuccessEvent(String application, int requestId, String className, String methodName, String message) {
        super(application, requestId, className, methodName, message, null, Severity.SUCCESS);
    }
}
