/*
 * Exchanges Java-serialized objects over HTTP: receive() reads the one object in a request body
 * and send() writes a ServerResponse back.
 */
package cat.cis.tuf.server.http;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cat.cis.tuf.common.http.ServerResponse;

/** Reads the Java-serialized object a client posted, and answers one. */
public class HTTPRequest {
    public static Object receive(HttpServletRequest request) throws IOException {
        ObjectInputStream in = new ObjectInputStream(request.getInputStream());
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // A class missing on this side is reported as IOException with the original as cause,
            // so callers handle one exception type.
            throw new IOException(e.toString(), e);
        }
    }

    public static void send(HttpServletResponse response, ServerResponse data) throws IOException {
        // The type is set before the body stream is opened; closing the stream flushes the object
        // out.
        response.setContentType("application/x-java-serialized-object");
        ObjectOutputStream out = new ObjectOutputStream(response.getOutputStream());
        out.writeObject(data);
        out.close();
    }
}
