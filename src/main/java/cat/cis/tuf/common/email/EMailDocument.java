/*
 * Holds the four parts of a message and sends it on demand; nothing is checked until send, which
 * builds a new mail session from the SMTP host and port settings each time.
 */
package cat.cis.tuf.common.email;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import cat.cis.tuf.common.directory.Person;

/** A plain text mail, sent by SMTP to the server of settings cat.cis.tuf.common.email.EMailParameters. */
public class EMailDocument {
    private final String to;
    private final String from;
    private final String subject;
    private final String body;

    /** A mail from the person's address; to may list several addresses, comma-separated. */
    public EMailDocument(String to, Person from, String subject, String body) {
        // The sender is the person's mail value as it is at construction.
        this(to, from.getEmailId(), subject, body);
    }

    public EMailDocument(String to, String from, String subject, String body) {
        this.to = to;
        this.from = from;
        this.subject = subject;
        this.body = body;
    }

    public void send() throws MessagingException {
        // The settings are read on each send; a missing key throws MissingResourceException.
        ResourceBundle settings = ResourceBundle.getBundle("cat.cis.tuf.common.email.EMailParameters");
        Properties props = new Properties();
        props.setProperty("mail.smtp.host", settings.getString("smtp.host"));
        props.setProperty("mail.smtp.port", settings.getString("smtp.port"));
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        message.setFrom(new InternetAddress(from));
        // Comma-separated addresses are parsed into several recipients; a malformed address throws
        // AddressException, a MessagingException.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        message.setSubject(subject);
        message.setText(body);
        Transport.send(message);
    }
}
