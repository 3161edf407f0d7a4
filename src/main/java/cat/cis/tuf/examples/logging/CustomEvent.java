/*
 * Defines an event carrying the CUSTOM severity, which must be registered first; the four-argument
 * constructor sets the message and logs the event during construction.
 */
package cat.cis.tuf.examples.logging;

import cat.cis.tuf.common.logging.Event;
import cat.cis.tuf.common.logging.Severity;

public class CustomEvent extends Event {
  public CustomEvent() {
    setSeverity(Severity.getSeverity("CUSTOM"));
  }

  public CustomEvent(String application, int requestId, String className, String message) {
    super(application, requestId, className, Severity.getSeverity("CUSTOM"));
    setMessage(message);
    log();
  }
}
