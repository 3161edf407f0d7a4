package cat.cis.tuf.common.logging;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The logging of one application: each severity name maps to a comma-separated list of handler
 * classes, and "<HandlerSimpleName>.<param>" to a handler parameter.
 */
public class LoggerConfiguration {
    private final String application;
    private final Properties parameters;
    private final Hashtable handlers = new Hashtable();

    public LoggerConfiguration(String application, Properties parameters) {
        this.application = application;
        this.parameters = parameters;
    }

    public String getApplication() {
        return application;
    }

    /** The parameter of the handler, e.g. getParameter(this, "logFileRoot"). */
    public String getParameter(LogHandler handler, String name) {
        // The key uses the simple class name, so handler classes with equal simple names share
        // parameters.
        return parameters.getProperty(handler.getClass().getSimpleName() + "." + name);
    }

    /** Hands the event to each handler of its severity; a failing handler only reports. */
    void handle(Event event) {
        // A severity with no entry gives "", so no handler runs for it.
        String list = parameters.getProperty(String.valueOf(event.getSeverity()), "");
        // Names may be separated by commas, spaces or both, so "A, B" gives A and B.
        for (StringTokenizer names = new StringTokenizer(list, ", "); names.hasMoreTokens();) {
            String name = names.nextToken();
            try {
                getHandler(name).handle(event, this);
            } catch (Throwable t) {
                System.err.println("Log handler " + name + " failed on " + event + ": " + t);
            }
        }
    }

    /**
     * This is synchronized so that concurrent events create one instance per class name. That
     * instance serves every event of this configuration.
     */
    private synchronized LogHandler getHandler(String name) throws Exception {
        LogHandler handler = (LogHandler) handlers.get(name);
        if (handler == null) {
            handler = (LogHandler) Class.forName(name).newInstance();
            handlers.put(name, handler);
        }
        return handler;
    }
}
