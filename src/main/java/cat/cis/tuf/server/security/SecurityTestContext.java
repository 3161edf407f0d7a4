package cat.cis.tuf.server.security;

/** What a SecurityTestStrategy performs its test on. */
public class SecurityTestContext {
}
