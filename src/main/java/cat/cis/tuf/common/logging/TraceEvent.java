package cat.cis.tuf.common.logging;

/** Marks the entry into (entering true) or the exit from a method; it logs itself when built. */
public class TraceEvent extends Event {
    public TraceEvent(String application, int requestId, String className, String methodName, boolean entering) {
        // Handlers see only the fixed message, "entering" or "exiting", and no cause.
        super(application, requestId, className, methodName, entering ? "entering" : "exiting", null,
                Severity.TRACE);
    }
}
