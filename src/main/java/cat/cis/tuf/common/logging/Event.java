/*
 * Carries where and why something happened, stamped with its creation time, and hands itself to
 * the current EventDispatcher when log is called. The protected constructor fills every field and
 * logs at once. The other constructors leave methodName and cause null, and no setter exists for
 * them.
 */
package cat.cis.tuf.common.logging;

import java.io.Serializable;
import java.util.Date;

/** Something that happened in an application; log() hands it to the EventDispatcher. */
public class Event implements Serializable {
    private String application;
    private int requestId;
    private String className;
    private String methodName;
    private String message;
    private Throwable cause;
    private Severity severity;
    /**
     * Set when the object is made, not when it is logged.
     */
    private final Date time = new Date();

    /**
     * All fields but time are null, and requestId 0, until set.
     */
    public Event() {
    }

    public Event(String application, int requestId, String className, Severity severity) {
        this.application = application;
        this.requestId = requestId;
        this.className = className;
        this.severity = severity;
    }

    /** Builds the event and logs it at once. */
    protected Event(String application, int requestId, String className, String methodName,
            String message, Throwable cause, Severity severity) {
        this(application, requestId, className, severity);
        this.methodName = methodName;
        this.message = message;
        this.cause = cause;
        log();
    }

    public void log() {
        EventDispatcher.getCurrent().dispatch(this);
    }

    public String getApplication() {
        return application;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getCause() {
        return cause;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public String toString() {
        // Gives the time and the severity, then application and request id in brackets, the class,
        // and ".method" and " (cause)" only where present; a null message prints as "null". For
        // example: "... [orders #7] Foo.bar: failed (java.io.IOException: closed)".
        return time + " " + severity + " [" + application + " #" + requestId + "] " + className
                + (methodName == null ? "" : "." + methodName) + ": " + message
                + (cause == null ? "" : " (" + cause + ")");
    }
}
