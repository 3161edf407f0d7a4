/*
 * Tests the security examples and the job scheduler. It covers programmatic sign-on through a
 * servlet, the JobStarter context listener running jobs for a short time, the dummy security
 * wrapper's handlers and test strategy, a custom group's membership rule and a role operand. Some
 * checks read the day's log file from a length recorded beforehand, so only what was written
 * during the test is examined.
 */
package cat.cis.tuf.examples.security;

import static cat.cis.tuf.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;

import org.junit.Test;

import cat.cis.tuf.TestServer;
import cat.cis.tuf.common.directory.CWSPerson;
import cat.cis.tuf.common.rule.CompositeRuleResult;
import cat.cis.tuf.common.rule.RuleContext;
import cat.cis.tuf.examples.dummy.security.DummyAuthenticationHandler;
import cat.cis.tuf.examples.dummy.security.DummyAuthorizationHandler;
import cat.cis.tuf.examples.dummy.security.DummySecurityWrapper;
import cat.cis.tuf.server.scheduler.JobStarter;

public class SecurityAndJobsTest {
    /**
     * Path of today's log under logs, named by date.
     */
    private static final File LOG = new File("logs/tuf_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");

    private static String loggedSince(int length) throws Exception {
        // Returns what the log gained after a length taken earlier with LOG.length().
        return new String(Files.readAllBytes(LOG.toPath()), "UTF-8").substring(length);
    }

    @Test
    public void loginFormThenSignOnOrErrorPage() throws Exception {
        String s = "/servlet/cat.cis.tuf.examples.security.ProgrammaticCWSLoginTestServlet";
        assertTrue(request(s).contains("name=\"pwd\""));
        String ok = request(s, "uid=jdoe", "pwd=secret-jdoe");
        // A successful sign-on prints a 36-character hyphenated hex cookie, the UUID text form.
        assertTrue(ok, ok.matches("(?s)200\n\nSuccessfully authenticated jdoe\\s+SSOCookie = [0-9a-f-]{36}\\s*"));
        // Each sign-on issues a fresh cookie, so two successful answers differ.
        assertFalse(ok.equals(request(s, "uid=jdoe", "pwd=secret-jdoe")));
        String refused = request(s, "uid=jdoe", "pwd=secret-jadoe");
        assertTrue(refused, refused.contains("An error has occurred") && refused.contains("Sign-on refused for jdoe"));
    }

    @Test
    public void starterRunsTheMarkTimerAndTestJob() throws Exception {
        // Log length before the jobs start, so only their output is checked.
        int before = (int) LOG.length();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured with auto-flush because the test job prints there; the
        // finally restores it even if starting fails.
        System.setOut(new PrintStream(printed, true));
        JobStarter starter = new JobStarter();
        try {
            starter.contextInitialized(null);
            // Two seconds gives the scheduled jobs time to run before the listener is destroyed.
            Thread.sleep(2000);
        } finally {
            starter.contextDestroyed(null);
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().matches("(?s).*TestJob \\d+ ran at\t.*"));
        String logged = loggedSince(before);
        assertTrue(logged, logged.contains("ExampleDetailedMarkTimer.run") && logged.contains("Free JVM Heap")
                && logged.contains("Pool Name: usage  Active Object Count = 0") && logged.contains("Total number of threads = "));
    }

    @Test
    public void wrapperHasItsHandlersAndTestStrategyForwardsToTheExceptionPage() throws Exception {
        DummySecurityWrapper wrapper = new DummySecurityWrapper();
        assertTrue(wrapper.getAuthenticationHandler() instanceof DummyAuthenticationHandler);
        assertTrue(wrapper.getAuthorizationHandler() instanceof DummyAuthorizationHandler);
        final Vector forwarded = new Vector();
        // One proxy stands for both the ServletContext and the RequestDispatcher. Each call is
        // recorded as its method name and first argument and returns the proxy, so
        // getRequestDispatcher hands back a dispatcher whose forward is recorded too.
        ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletContext.class, RequestDispatcher.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        forwarded.add(m.getName() + " " + args[0]);
                        return proxy;
                    }
                });
        wrapper.getTestStrategy().doGet(null, null, context);
        wrapper.getTestStrategy().doPost(null, null, context);
        String page = "getRequestDispatcher /tuf/security/exception.jsp";
        // Each strategy call must look up the exception page and forward to it, passing the null
        // request.
        assertEquals("[" + page + ", forward null, " + page + ", forward null]", forwarded.toString());
        assertTrue(request("/tuf/security/exception.jsp").contains("Security exception"));
    }

    @Test
    public void niftyGroupIncludesOnlyTheCAPersonOfJobCode00HE21() throws Exception {
        // The group lookups run with the test server started.
        TestServer.start();
        SuperDuperSpecialNiftyGroup group = new SuperDuperSpecialNiftyGroup("nifty");
        assertTrue(group.isMember(new CWSPerson("mgarcia")));
        assertFalse(group.isMember(new CWSPerson("jdoe")));
        assertFalse(group.isMember(new CWSPerson("jadoe")));
        // A person given only a logon id through setLogonId is not a member, even with the same id
        // as the member above.
        CWSPerson unloaded = new CWSPerson();
        unloaded.setLogonId("mgarcia");
        assertFalse(group.isMember(unloaded));
        CWSPerson unknown = new CWSPerson();
        unknown.setLogonId("nobody");
        int before = (int) LOG.length();
        assertFalse(group.isMember(unknown));
        // An id with no person behind it is not a member, and is logged as a security warning.
        assertTrue(loggedSince(before).contains("WARNING [tuf #0] cat.cis.tuf.server.security.SecurityEvent: nobody: No person"));
    }

    @Test
    public void roleOperandIsTrueOnlyForTestValue() throws Exception {
        ExampleRoleOperand operand = new ExampleRoleOperand();
        operand.setParameter("testParameter", "testValue");
        assertTrue(operand.evaluate(new RuleContext(), new CompositeRuleResult()));
        // The parameter must match exactly; a trailing space is enough to make the operand false.
        operand.setParameter("testParameter", "testValue ");
        assertFalse(operand.evaluate(new RuleContext(), new CompositeRuleResult()));
    }
}
