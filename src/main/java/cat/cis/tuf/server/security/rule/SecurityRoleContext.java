package cat.cis.tuf.server.security.rule;

/** What an AuthorizationHandler looks up roles for. */
public class SecurityRoleContext {
}
