/*
 * Declares the checks a security plug-in answers: whether a user may use an application's function
 * or a server's resource, whether that resource is protected at all, and which roles a context
 * has.
 */
package cat.cis.tuf.server.security;

import java.util.Collection;

import cat.cis.tuf.common.directory.Person;
import cat.cis.tuf.server.security.rule.SecurityRoleContext;

/** Decides what a signed-on user may do. */
public interface AuthorizationHandler {
    boolean isFunctionAuthorized(Person remoteUser, String application, String function) throws SecurityException;

    boolean isResourceAuthorized(Person remoteUser, String resource, String server) throws SecurityException;

    boolean isResourceProtected(String resource, String server) throws SecurityException;

    /** Reloads the security data. */
    void refresh();

    Collection getRoles(SecurityRoleContext ctx) throws SecurityException;

    boolean hasRole(SecurityRoleContext ctx, String roleName) throws SecurityException;
}
