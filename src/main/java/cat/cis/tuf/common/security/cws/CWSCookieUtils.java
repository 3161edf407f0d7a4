package cat.cis.tuf.common.security.cws;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ResourceBundle;

import cat.cis.tuf.common.directory.Person;

/**
 * Signs people on at the sign-on service (setting signOnURL of bundle
 * cat.cis.tuf.common.security.cws.CWSCookieParameters) for the single sign-on cookie it hands out.
 */
public class CWSCookieUtils {
    private static final CWSCookieUtils instance = new CWSCookieUtils();

    public static CWSCookieUtils getInstance() {
        return instance;
    }

    /** The SSOCookie value the service sets for the person's logon id and password; a refusal throws. */
    public String getSSOCookie(Person person, String password) throws IOException {
        // The bundle is looked up on every call; a missing bundle or key throws
        // MissingResourceException.
        String signOn = ResourceBundle.getBundle("cat.cis.tuf.common.security.cws.CWSCookieParameters").getString("signOnURL");
        HttpURLConnection conn = (HttpURLConnection) new URL(signOn).openConnection();
        // Output is enabled before getOutputStream, which sends the form fields as a POST body.
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(("logonId=" + URLEncoder.encode(person.getLogonId(), "UTF-8") + "&password="
                + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
        out.close();
        int status = conn.getResponseCode();
        // Header index 0 is the status line, which has a null key, so the fields start at 1 and
        // the first null key ends the list. Any status other than 200 skips the search.
        for (int i = 1; status == 200 && conn.getHeaderFieldKey(i) != null; i++) {
            String cookie = conn.getHeaderField(i);
            if (conn.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie") && cookie.startsWith("SSOCookie=")) {
                // The value ends at the first ';', or at the end when there are no attributes:
                // "SSOCookie=abc; Path=/" gives "abc".
                return cookie.substring("SSOCookie=".length(), (cookie + ";").indexOf(';'));
            }
        }
        // Reached on a status other than 200, or when no SSOCookie header came back.
        throw new IOException("Sign-on refused for " + person.getLogonId() + " (HTTP " + status + ")");
    }
}
