package cat.cis.tuf.client.http;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;

/** A server's answer to an HTTPConnection request. */
public class HTTPResponse {
    private HttpURLConnection connection;

    HTTPResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** The Java-serialized object the server answered. */
    public Object getResponse() throws IOException, ClassNotFoundException {
        // getInputStream sends the request if it has not gone yet, and throws IOException on an
        // error status.
        ObjectInputStream in = new ObjectInputStream(connection.getInputStream());
        try {
            return in.readObject();
        } finally {
            // Only one object is read; the stream is closed even when reading fails.
            in.close();
        }
    }
}
