/*
 * Sends requests to one protocol, host and port, and wraps each connection in an HTTPResponse,
 * from which the caller reads a serialized answer. doGet puts the parameters in the query string.
 * The first doPost sends them as a form body, and the second doPost sends one Java-serialized
 * object. All three build their URL through open, and the two posts write the body before
 * returning.
 */
package cat.cis.tuf.client.http;

import java.applet.Applet;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/** Requests to a servlet of one server: GET with a query string, form POST, or POST of a serialized object. */
public class HTTPConnection {
    private String protocol;
    private String host;
    private int port;

    private HTTPConnection(String protocol, String host, int port) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
    }

    /**
     * Each call makes a new, independent object; nothing is shared between them.
     */
    public static HTTPConnection getConnection(String protocol, String host, int port) {
        return new HTTPConnection(protocol, host, port);
    }

    /** The applet the requests are made for; the JDK's connections need nothing from it. */
    public void setApplet(Applet applet) {
    }

    public HTTPResponse doGet(String file, Hashtable params) throws IOException {
        String query = encode(params);
        // With no parameters the file is used as it is, without a trailing "?"; the request itself
        // is made only once the response is read.
        HttpURLConnection conn = open(query.length() == 0 ? file : file + "?" + query, null);
        return new HTTPResponse(conn);
    }

    public HTTPResponse doPost(String file, Map params) throws IOException {
        HttpURLConnection conn = open(file, "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        // The encoded pairs are plain ASCII, so the UTF-8 bytes equal the text; closing the stream
        // ends the body.
        out.write(encode(params).getBytes("UTF-8"));
        out.close();
        return new HTTPResponse(conn);
    }

    public HTTPResponse doPost(String file, Serializable data) throws IOException {
        HttpURLConnection conn = open(file, "application/x-java-serialized-object");
        ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream());
        out.writeObject(data);
        out.close();
        return new HTTPResponse(conn);
    }

    /** A connection to the file; one with a content type (a POST) sends a body. */
    private HttpURLConnection open(String file, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(protocol, host, port, file).openConnection();
        if (contentType != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
        }
        return conn;
    }

    private static String encode(Map params) throws IOException {
        StringBuffer s = new StringBuffer();
        for (Iterator i = params.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            // Pairs are joined by "&" in the map's iteration order, each side URL-encoded as
            // UTF-8. For example, {a=1, b="x y"} gives a=1&b=x+y or b=x+y&a=1. Null keys or values
            // become "null", and an empty map gives "".
            s.append(s.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return s.toString();
    }
}
