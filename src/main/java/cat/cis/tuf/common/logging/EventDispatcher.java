/*
 * Keeps, on one shared instance, a table of logging configurations by application name and hands
 * each dispatched event to its application's configuration. An event with no matching
 * configuration goes to the "tuf" one, which initialize creates from the default parameters on
 * first need, so dispatch works before any registration and again after destroy.
 */
package cat.cis.tuf.common.logging;

import java.util.Hashtable;

import cat.cis.tuf.common.util.TUFUtils;

/** Routes each event to the LoggerConfiguration of its application, else to the default one. */
public class EventDispatcher {
    public static final String DEFAULT_APPLICATION = "tuf";
    public static final String DEFAULT_PARAMETERS = "cat.cis.tuf.server.logging.TUFLoggingParameters";
    private static final EventDispatcher current = new EventDispatcher();
    private final Hashtable configurations = new Hashtable();

    public static EventDispatcher getCurrent() {
        return current;
    }

    public static void register(LoggerConfiguration config) {
        // A later configuration for the same application replaces the earlier one.
        current.configurations.put(config.getApplication(), config);
    }

    /** Registers the default configuration, unless one is registered for its application. */
    public synchronized void initialize() {
        if (!configurations.containsKey(DEFAULT_APPLICATION)) {
            register(new LoggerConfiguration(DEFAULT_APPLICATION, TUFUtils.getInstance().getProperties(DEFAULT_PARAMETERS)));
        }
    }

    public void destroy() {
        configurations.clear();
    }

    void dispatch(Event event) {
        LoggerConfiguration config = (LoggerConfiguration) configurations.get(String.valueOf(event.getApplication()));
        if (config == null) {
            initialize();
            config = (LoggerConfiguration) configurations.get(DEFAULT_APPLICATION);
        }
        config.handle(event);
    }
}
