package cat.cis.tuf.common.logging;

/** Writes events somewhere; a LoggerConfiguration names its handlers by class. */
public interface LogHandler {
    /** Handles the event; the handler's parameters are read from the configuration. */
    void handle(Event event, LoggerConfiguration config) throws Exception;
}
