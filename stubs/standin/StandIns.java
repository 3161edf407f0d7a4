// Stand-ins for the servers the application talks to: the CWS and CGDS LDAP directories (an in-memory
// LDAP server on localhost:10389 loaded from stubs/directory.ldif) and the SMTP mail server (localhost:3025).
package standin;

import java.net.InetAddress;

import javax.mail.Address;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/** Starts the stand-in servers; main also prints each mail the SMTP stand-in receives. */
public class StandIns {
    public static final int LDAP_PORT = 10389;
    public static final int SMTP_PORT = 3025;
    private static GreenMail mail;

    public static synchronized void start() throws Exception {
        if (mail != null) {
            return;
        }
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=tuf");
        config.setSchema(null);
        config.addAdditionalBindCredentials("cn=Directory Manager", "stand-in");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName("localhost"), LDAP_PORT, null));
        InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
        ldap.importFromLDIF(true, "stubs/directory.ldif");
        ldap.startListening();
        GreenMail smtp = new GreenMail(new ServerSetup(SMTP_PORT, "localhost", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        mail = smtp;
    }

    /** The mails the SMTP stand-in received so far. */
    public static MimeMessage[] getReceivedMessages() {
        return mail.getReceivedMessages();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-ins running: LDAP ldap://localhost:" + LDAP_PORT + ", SMTP localhost:" + SMTP_PORT);
        for (int printed = 0;; Thread.sleep(1000)) {
            MimeMessage[] messages = getReceivedMessages();
            for (; printed < messages.length; printed++) {
                MimeMessage m = messages[printed];
                System.out.println("--- mail received\nFrom: " + list(m.getFrom()) + "\nTo: "
                        + list(m.getAllRecipients()) + "\nSubject: " + m.getSubject() + "\n\n" + GreenMailUtil.getBody(m));
            }
            System.out.flush();
        }
    }

    private static String list(Address[] addresses) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; addresses != null && i < addresses.length; i++) {
            s.append(i == 0 ? "" : ", ").append(addresses[i]);
        }
        return s.toString();
    }
}
