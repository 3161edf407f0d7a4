/*
 * Mails each event: it resolves every listed logon id to an e-mail address and sends one message
 * whose subject names the severity and application and whose body is the event text.
 */
package cat.cis.tuf.server.logging;

import java.util.StringTokenizer;

import cat.cis.tuf.common.directory.CWSPerson;
import cat.cis.tuf.common.email.EMailDocument;
import cat.cis.tuf.common.logging.Event;
import cat.cis.tuf.common.logging.LogHandler;
import cat.cis.tuf.common.logging.LoggerConfiguration;

/** Mails each event from the address "from" to the people whose CWS logon ids "distributionList" names. */
public class EMailLogHandler implements LogHandler {
    public void handle(Event event, LoggerConfiguration config) throws Exception {
        StringBuffer to = new StringBuffer();
        // Commas and spaces both split ids, so "ab1, cd2" gives two ids whose addresses are joined
        // by a single comma.
        StringTokenizer ids = new StringTokenizer(config.getParameter(this, "distributionList"), ", ");
        while (ids.hasMoreTokens()) {
            to.append(to.length() == 0 ? "" : ",").append(new CWSPerson(ids.nextToken()).getEmailId());
        }
        new EMailDocument(to.toString(), config.getParameter(this, "from"),
                event.getSeverity() + " event of " + event.getApplication(), event.toString()).send();
    }
}
