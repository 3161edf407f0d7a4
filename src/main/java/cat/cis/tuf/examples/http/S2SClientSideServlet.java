/*
 * Runs a diagnostic from the servlet side and reports it as plain text. It prints the
 * protocol-handler property and the installed security providers, then opens a connection to a
 * chosen host. The host must be one listed in HOSTS. If the caller has an SSOCookie, the servlet
 * forwards it and prints the target's reply. Every step writes to the same response stream, and
 * any failure ends the run with the exception details instead of an error status.
 */
package cat.cis.tuf.examples.http;

import cat.cis.tuf.common.util.TUFUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Security;
import java.util.Arrays;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class S2SClientSideServlet extends HttpServlet {

  private static final String PROTOCOL = "https";
  private static final String HOST = "login.example";
  /** The hosts a request may be sent to: the sign-on host and this machine. */
  private static final String[] HOSTS = { HOST, "localhost" };

  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    ServletOutputStream out = res.getOutputStream();
    res.setContentType("text/plain");
    try {
      // Report the java.protocol.handler.pkgs property and the installed
      // security providers to check the SSL setup.
      out.println("java.protocol.handler.pkgs = " + System.getProperty("java.protocol.handler.pkgs"));
      out.println();
      Object[] providers = Security.getProviders();
      for (int i = 0; i < providers.length; i++) {
        out.println("provider[ " + i + " ] = " + providers[i]);
      }
      out.println();
      String host = req.getParameter("host");
      // An empty host parameter falls back to the default, just as a missing one does.
      if (host == null || host.length() == 0) {
        host = HOST;
      }
      String protocol = req.getParameter("protocol");
      // Only a null protocol is replaced; an empty one is kept and makes the URL constructor
      // throw, which is reported as a failed test.
      if (protocol == null) {
        protocol = PROTOCOL;
      }
      // Send a message to the user via the HttpServletResponse object
      out.println("Preparing to send a secure (SSL) request to: " + protocol + "://" + host);
      out.flush();
      // set up a URL connection to the target host
      URL url = new URL(protocol + "://" + host);
      // The check uses the parsed host, so a port or path in the host parameter does not affect
      // it: "localhost:8443" passes as "localhost".
      if (!Arrays.asList(HOSTS).contains(url.getHost())) {
        throw new IOException(url.getHost() + " is not an allowed host");
      }
      HttpURLConnection conn = (HttpURLConnection)url.openConnection();
      // get Cookie from HttpServletRequest => CWS SSO test
      String cookieString = getCookie(req.getCookies());
      if (cookieString != null) {
        out.println("Setting cws sso cookie");
        conn.setRequestProperty("Cookie", "SSOCookie=" + cookieString);
      }
      // print out the response
      out.println(new String(readResponse(conn)));
      out.println("\nTest completed SUCCESSFULLY");
    } catch (Exception e) {
      out.println("\nTest completed UNSUCESSFULLY");
      out.println(TUFUtils.getInstance().generateExceptionDetails(e));
    }
    out.flush();
    out.close();
  }

  private String getCookie(Cookie[] cookies) {
    if (cookies == null) {
      return null;
    }
    for (int i=0; i < cookies.length; i++) {
      if (cookies[i].getName().equals("SSOCookie")) {
        return cookies[i].getValue() + ";";
      }
    }
    return null;
  }

  /**
   * getInputStream triggers the request; the body is then read in 4096-byte chunks until read
   * returns -1, and the stream is closed in finally whether or not reading fails.
   */
  public byte[] readResponse(HttpURLConnection connection) throws IOException {
    byte[] bytes = new byte[4096];
    int cnt = 0;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    InputStream in = null;
    try {
      in = connection.getInputStream();
      cnt = in.read(bytes);
      while (cnt != -1) {
        out.write(bytes, 0, cnt);
        cnt = in.read(bytes);
      }
      return out.toByteArray();
    } catch (IOException ioe) {
      throw ioe;
    } finally {
      if (in != null) {
        in.close();
      }
    }
  }

}
