package cat.cis.tuf.common.logging;

/** Prints each event on standard output. */
public class DefaultLogHandler implements LogHandler {
    /**
     * Prints Event.toString; the configuration does not change the output.
     */
    public void handle(Event event, LoggerConfiguration config) {
        System.out.println(event);
    }
}
