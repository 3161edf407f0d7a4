package cat.cis.tuf.server.security;

import java.util.Enumeration;

import cat.cis.tuf.common.directory.Person;

/**
 * An application's security plug-in: it creates its handlers, initializes itself and schedules its
 * refresher when built.
 */
public abstract class SecurityWrapper {
    private AuthenticationHandler authenticationHandler;
    private AuthorizationHandler authorizationHandler;

    /**
     * Order matters: both handlers exist before initialize runs, and the refresher is scheduled
     * last, only after initialization succeeded. These abstract methods run from this constructor,
     * before subclass field initializers, so they must not depend on subclass fields.
     */
    protected SecurityWrapper() throws SecurityException {
        setAuthenticationHandler(createAuthenticationHandler());
        setAuthorizationHandler(createAuthorizationHandler());
        initialize();
        createRefresher().scheduleRefresher();
    }

    protected abstract AuthenticationHandler createAuthenticationHandler();

    protected abstract AuthorizationHandler createAuthorizationHandler() throws SecurityException;

    protected abstract SecurityWrapperRefresher createRefresher() throws SecurityException;

    protected abstract void initialize() throws SecurityException;

    public abstract Enumeration getGroupsFor(Person remoteUser);

    public abstract SecurityTestStrategy getTestStrategy();

    /** The page shown on a security error, or null for the framework's. */
    protected abstract String getWrapperErrorPage();

    /** The page shown on a security exception, or null for the framework's. */
    protected abstract String getWrapperExceptionPage();

    public abstract boolean isMemberOf(Person remoteUser, String group);

    public abstract boolean isPersonInLocalGroup(Person person, String groupName);

    public AuthenticationHandler getAuthenticationHandler() {
        return authenticationHandler;
    }

    protected void setAuthenticationHandler(AuthenticationHandler handler) {
        authenticationHandler = handler;
    }

    public AuthorizationHandler getAuthorizationHandler() {
        return authorizationHandler;
    }

    protected void setAuthorizationHandler(AuthorizationHandler handler) {
        authorizationHandler = handler;
    }
}
