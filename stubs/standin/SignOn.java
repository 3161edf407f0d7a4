// Stand-in for the CWS sign-on service: a JDK HttpServer on localhost:10080 whose /signon takes a posted
// logonId and password, checks them with an LDAP bind to the directory stand-in and answers a fresh
// SSOCookie (Set-Cookie), or refuses with 401.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.SearchScope;

/** The sign-on stand-in, started by StandIns. */
public class SignOn implements HttpHandler {
    public static final int PORT = 10080;

    static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), PORT), 0);
        server.createContext("/signon", new SignOn());
        server.start();
    }

    public void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        for (int b; (b = in.read()) != -1;) {
            body.write(b);
        }
        Hashtable form = new Hashtable();
        for (StringTokenizer pairs = new StringTokenizer(body.toString("UTF-8"), "&"); pairs.hasMoreTokens();) {
            String pair = pairs.nextToken();
            int eq = pair.indexOf('=');
            form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        boolean signedOn = bind((String) form.get("logonId"), (String) form.get("password"));
        if (signedOn) {
            exchange.getResponseHeaders().add("Set-Cookie", "SSOCookie=" + UUID.randomUUID() + "; Path=/");
        }
        exchange.sendResponseHeaders(signedOn ? 200 : 401, -1);
        exchange.close();
    }

    /** Whether the CWS person of that logon id binds with that password. */
    private static boolean bind(String logonId, String password) {
        try {
            LDAPConnection ldap = new LDAPConnection("localhost", StandIns.LDAP_PORT);
            try {
                ldap.bind(ldap.searchForEntry("ou=CWS,o=tuf", SearchScope.ONE,
                        Filter.createEqualityFilter("uid", logonId)).getDN(), password);
                return true;
            } finally {
                ldap.close();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
