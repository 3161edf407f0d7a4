package cat.cis.tuf.server.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cat.cis.tuf.common.directory.Person;

/** Makes sure a user has signed on, and names the user of a request. */
public interface AuthenticationHandler {
    void authenticate(HttpServletRequest req, HttpServletResponse res) throws SecurityException;

    /**
     * getUID and getRemoteUser take the same keys object.
     */
    String getUID(Object keys);

    Person getRemoteUser(Object keys);
}
