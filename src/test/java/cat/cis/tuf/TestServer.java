/*
 * Runs the web application from src/main/webapp on an embedded Jetty server and lets tests send
 * real HTTP requests to it. start brings the server up on a free port and records that port, which
 * url and request then use. request calls start itself, so tests need no setup order. The static
 * port field also acts as the started flag, and start is synchronized around it. read drains
 * response streams for request and for other tests.
 */
package cat.cis.tuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;

import org.apache.jasper.servlet.JasperInitializer;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/** The web application on an embedded Jetty, through the real web.xml and pages, started once per test run. */
public class TestServer {
    private static int port;

    public static synchronized void start() throws Exception {
        // Called before the port check, so StandIns.start runs on every call, even when the server
        // is already up.
        standin.StandIns.start();
        if (port != 0) {
            return;
        }
        // Port 0 lets the operating system pick a free port, which is read back once the server
        // has started.
        Server server = new Server(0);
        WebAppContext context = new WebAppContext("src/main/webapp", "/");
        // Classes are looked up on the test's own class path before the webapp's, so tests and
        // pages use the same loaded classes.
        context.setParentLoaderPriority(true);
        // JSP support comes from Jasper: it is registered as a container initializer, given an
        // InstanceManager, and run by the starter bean when the context starts.
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JasperInitializer(), null)));
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContainerInitializersStarter(context), true);
        server.setHandler(context);
        server.start();
        // Set last, because the bound port is known only after start; if start throws, port stays
        // 0 and the next call tries again.
        port = server.getURI().getPort();
    }

    public static String url(String path) {
        return "http://localhost:" + port + path;
    }

    /** GET (form null) or form POST of "name=value" pairs; the answer's status, a blank line, then its body. */
    public static String request(String path, String... form) throws Exception {
        start();
        HttpURLConnection conn = (HttpURLConnection) new URL(url(path)).openConnection();
        // With no pairs the request stays a GET; setDoOutput below turns it into a POST.
        if (form.length > 0) {
            StringBuffer body = new StringBuffer();
            for (int i = 0; i < form.length; i++) {
                int eq = form[i].indexOf('=');
                // Only the value is URL-encoded, so "q=a b" is sent as "q=a+b". A pair with no '='
                // gives eq -1, which copies no name and encodes the whole text as the value.
                body.append(i == 0 ? "" : "&").append(form[i], 0, eq + 1)
                        .append(URLEncoder.encode(form[i].substring(eq + 1), "UTF-8"));
            }
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }
        int status = conn.getResponseCode();
        // For status 400 or more getInputStream throws, so the error stream is read instead.
        return status + "\n\n" + new String(read(status < 400 ? conn.getInputStream() : conn.getErrorStream()), "UTF-8");
    }

    /** All the bytes of the stream (none for null). */
    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A null stream ends the loop at once and gives an empty array.
        for (int b; in != null && (b = in.read()) != -1;) {
            bytes.write(b);
        }
        return bytes.toByteArray();
    }
}
