// Stands in for the application server's own wsjar: URL protocol: wsjar:<file URL>!/<entry> opens the same entry as jar:.
package standin.wsjar;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/** Found through -Djava.protocol.handler.pkgs=standin on the system class path. */
public class Handler extends URLStreamHandler {
    protected URLConnection openConnection(URL u) throws IOException {
        return new URL("jar:" + u.getFile()).openConnection();
    }
}
