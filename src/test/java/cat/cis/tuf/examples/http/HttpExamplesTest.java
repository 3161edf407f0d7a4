/*
 * Drives the HTTP examples end to end: the A2S servlet that answers date or time, the server-side
 * and client-side S2S servlets, and a URL protocol servlet loaded from a jar. call reproduces the
 * applet's three request styles through the library's HTTPConnection and unwraps the
 * ServerResponse data. read fetches a page with a given Cookie header. The client-side test also
 * runs a JDK HttpServer to capture what the servlet sends on, and the jar test runs its own Jetty
 * server with a custom class loader.
 */
package cat.cis.tuf.examples.http;

import static cat.cis.tuf.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Scanner;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cat.cis.tuf.TestServer;
import cat.cis.tuf.client.http.HTTPConnection;
import cat.cis.tuf.client.http.HTTPResponse;
import cat.cis.tuf.common.http.ServerRequest;
import cat.cis.tuf.common.http.ServerResponse;

public class HttpExamplesTest {
    /**
     * Path prefix shared by every example servlet; the servlet's simple class name is appended to
     * it.
     */
    private static final String S = "/servlet/cat.cis.tuf.examples.http.";

    /** What the applet's Execute does: GET, POST or POST-DATA of one parameter, answered by a ServerResponse. */
    private static Object call(String servlet, String method, String key, String value) throws Exception {
        TestServer.start();
        // Connects to the running test server on the port taken from its root URL.
        HTTPConnection conn = HTTPConnection.getConnection("http", "localhost", new URL(TestServer.url("/")).getPort());
        Hashtable params = new Hashtable();
        params.put(key, value);
        HTTPResponse res;
        // POST-DATA wraps the parameters in a ServerRequest object, POST sends them as a form map,
        // and any other method sends them as a GET query.
        if (method.equals("POST-DATA")) {
            ServerRequest req = new ServerRequest();
            req.setData(params);
            res = conn.doPost(S + servlet, req);
        } else if (method.equals("POST")) {
            res = conn.doPost(S + servlet, (Map) params);
        } else {
            res = conn.doGet(S + servlet, params);
        }
        // Every style expects a ServerResponse, whose data is the servlet's answer.
        return ((ServerResponse) res.getResponse()).getData();
    }

    private static String read(URL url, String cookie) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Cookie", cookie);
        // The \A delimiter matches only at the start of input, so next returns the whole stream as
        // one token.
        return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void a2sAnswersDateTimeOrBothByEveryMethod() throws Exception {
        // The expected date is formatted with this JVM's default-locale date format.
        String today = DateFormat.getDateInstance().format(new Date());
        for (String method : new String[] {"GET", "POST", "POST-DATA"}) {
            assertEquals(today, call("A2STestServlet", method, "value", "date"));
            // The time is only required to parse, because its seconds may differ between the
            // request and the assertion.
            DateFormat.getTimeInstance().parse((String) call("A2STestServlet", method, "value", "time"));
            String both = (String) call("A2STestServlet", method, "value", "x");
            // Any other value gives date and time together, beginning with today's date.
            assertTrue(both, both.startsWith(today) && DateFormat.getDateTimeInstance().parse(both) != null);
        }
    }

    @Test
    public void serverSideIsAliveAndReadsTheMessageByFormOrObject() throws Exception {
        // Carriage returns are stripped so the comparison holds whichever line ending the servlet
        // writes.
        assertEquals("200\n\nServerSideServlet is alive.\n", request(S + "S2SServerSideServlet").replace("\r", ""));
        assertEquals("ServerSideServlet has read your message: hi", call("S2SServerSideServlet", "POST", "msg", "hi"));
        assertEquals("ServerSideServlet has read your message: hi", call("S2SServerSideServlet", "POST-DATA", "msg", "hi"));
    }

    @Test
    public void clientSideReachesTheServerSidePassesTheCookieOnAndReportsFailure() throws Exception {
        // Points the client-side servlet back at the test server's own port and at the server-side
        // servlet's path.
        String page = request(S + "S2SClientSideServlet?protocol=http&host=localhost:"
                + new URL(TestServer.url("/")).getPort() + S + "S2SServerSideServlet");
        assertTrue(page, page.contains("java.protocol.handler.pkgs = ") && page.contains("provider[ 0 ] = ")
                && page.contains("ServerSideServlet is alive.") && page.contains("Test completed SUCCESSFULLY"));
        // Port 0 takes a free port. The handler records the Cookie header it receives and answers
        // 200 with no body (length -1).
        HttpServer other = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A one-element array lets the lambda hand the captured header back to the test.
        final String[] cookie = new String[1];
        other.createContext("/", ex -> {
            cookie[0] = ex.getRequestHeaders().getFirst("Cookie");
            ex.sendResponseHeaders(200, -1);
        });
        other.start();
        page = read(new URL(TestServer.url(S + "S2SClientSideServlet?protocol=http&host=localhost:"
                + other.getAddress().getPort())), "SSOCookie=abc");
        other.stop(0);
        // The servlet must pass the caller's SSO cookie on with a trailing semicolon, and its page
        // must not echo the cookie's value.
        assertEquals("SSOCookie=abc;", cookie[0]);
        assertTrue(page, page.contains("Setting cws sso cookie") && !page.contains("abc"));
        // A host outside the allowed list is refused, and the page reports the failure.
        page = request(S + "S2SClientSideServlet?protocol=http&host=outside.example");
        assertTrue(page, page.contains("Test completed UNSUCESSFULLY") && page.contains("outside.example is not an allowed host"));
        // Nothing listens on port 1 of localhost, so the connection fails with a ConnectException.
        page = request(S + "S2SClientSideServlet?protocol=http&host=localhost:1");
        assertTrue(page, page.contains("Test completed UNSUCESSFULLY") && page.contains("java.net.ConnectException"));
    }

    @Test
    public void urlProtocolServletShowsBothFilesFromAJarThroughWsjarAndJar() throws Exception {
        // Builds a temporary jar holding two resources and the servlet's class, each copied from
        // the test classpath.
        File jar = File.createTempFile("within", ".jar");
        jar.deleteOnExit();
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        for (String name : new String[] {"xml-within-jar.xml", "prop-within-jar.properties",
                "cat/cis/tuf/test/TestURLProtocolServlet.class"}) {
            out.putNextEntry(new JarEntry(name));
            Files.copy(Paths.get(getClass().getResource("/" + name).toURI()), out);
        }
        out.close();
        // The servlet and its resources come from the jar, as in the war's WEB-INF/lib.
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
            // Classes in the cat.cis.tuf.test package are defined by this loader from the jar
            // instead of being delegated to the parent, so the servlet's own resource lookups go
            // through this loader.
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                return name.startsWith("cat.cis.tuf.test.") ? findClass(name) : super.loadClass(name, resolve);
            }

            // Resources come only from the jar and never from the parent, so the servlet sees jar
            // URLs.
            public URL getResource(String name) {
                return findResource(name);
            }
        };
        // The URL protocol handler package list is set before the servlet runs; the page is then
        // expected to show wsjar:file: URLs alongside the default jar protocol.
        System.setProperty("java.protocol.handler.pkgs", "standin");
        // Port 0 again; getURI gives the bound address, to which the servlet mapping t is
        // appended.
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder((Servlet) loader.loadClass("cat.cis.tuf.test.TestURLProtocolServlet")
                .newInstance()), "/t");
        server.setHandler(context);
        server.start();
        String page = read(new URL(server.getURI() + "t"), "");
        server.stop();
        // Splitting on a phrase that appears twice gives three pieces, so each file must be
        // reported twice, once per URL scheme.
        assertTrue(page, page.contains("Default url protocol: </b>jar") && page.contains("wsjar:file:")
                && page.split("XML file read from within a jar").length == 3
                && page.split("Properties file read from within a jar").length == 3);
    }
}
