/*
 * Runs example servlets and classes that use the directory, mail and logging code. Pages are
 * checked through TestServer.request, sent mail through StandIns.getReceivedMessages, and log
 * output through today's dated files under logs. Tests that read System.out or System.err swap the
 * stream for one call only and restore it in finally, so later tests print normally.
 */
package cat.cis.tuf.examples;

import static cat.cis.tuf.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Test;

import cat.cis.tuf.common.directory.CGDSPerson;
import cat.cis.tuf.common.directory.CWSPerson;
import cat.cis.tuf.common.directory.DirectorySearch;
import cat.cis.tuf.common.directory.Schema;
import cat.cis.tuf.common.logging.Severity;
import cat.cis.tuf.common.logging.UsageEvent;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.examples.dummy.directory.DummyDirectory;
import cat.cis.tuf.examples.logging.TestDatabaseLogQueryProvider;
import cat.cis.tuf.server.connector.jdbc.DBConnection;
import standin.StandIns;

public class DirectoryMailLoggingTest {
    private static final String S = "/servlet/cat.cis.tuf.examples.";

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Some tests here call example classes directly rather than through request, which would
        // otherwise be what starts StandIns.
        StandIns.start();
    }

    private static void assertAnswer(String answer, int status, String text) {
        assertTrue(answer, answer.startsWith(status + "\n") && answer.contains(text));
    }

    private static String log(String root) throws Exception {
        // Today's file for a log root: root "tuf" reads logs/tuf_<yyyy-MM-dd>.log, decoded as
        // UTF-8.
        return new String(Files.readAllBytes(Paths.get("logs", root + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log")), "UTF-8");
    }

    @Test
    public void emailServletSendsToTheNamedPerson() throws Exception {
        assertAnswer(request(S + "EMailTestServlet"), 200, "name=\"name\"");
        // Counting first means mail sent by earlier tests does not matter; exactly one message
        // must arrive for the known name.
        int before = StandIns.getReceivedMessages().length;
        assertAnswer(request(S + "EMailTestServlet", "name=jdoe"), 200, "Successfully sent an email to John Doe");
        MimeMessage[] mails = StandIns.getReceivedMessages();
        assertEquals(before + 1, mails.length);
        MimeMessage mail = mails[before];
        assertEquals("john.doe@mail.example", mail.getFrom()[0].toString());
        assertEquals("john.doe@mail.example", mail.getAllRecipients()[0].toString());
        assertEquals("Here is the subject", mail.getSubject());
        // An unknown or empty name answers 206 and sends nothing, which the unchanged count below
        // confirms.
        assertAnswer(request(S + "EMailTestServlet", "name=nosuchuser"), 206, "Error searching global directory");
        assertAnswer(request(S + "EMailTestServlet", "name="), 206, "Error searching global directory");
        assertEquals(before + 1, StandIns.getReceivedMessages().length);
    }

    @Test
    public void connValidatorPrintsItsUsageEvent() throws Exception {
        String answer = request(S + "connmgr.TestConnValidator");
        assertAnswer(answer, 200, "USAGE [tuf");
        // The answer must end with "Done!" and a newline.
        assertTrue(answer, answer.contains("TestConnValidator: used by sampleuser, elapsed ") && answer.endsWith("Done!\n"));
    }

    @Test
    public void threadedDataAccessLogsTablesAndColumns() throws Exception {
        String s = S + "connmgr.ThreadedDataAccessTestServlet";
        assertAnswer(request(s), 200, "Done!");
        assertAnswer(request(s + "?poolName=tuf"), 200, "Done!");
        assertAnswer(request(s + "?poolName=nosuchpool"), 200, "Done!");
        // The file is polled every 100 ms for up to 50 tries, about five seconds, because the
        // answer can arrive before the elapsed line is written.
        String log = "";
        for (int i = 0; i < 50 && !log.contains("parseResultSet: ELAPSED"); i++) {
            Thread.sleep(100);
            log = log("tuf");
        }
        assertTrue(log, log.contains("TABLE_NAME = 'TUF_USAGE_LOG'") && log.contains("parseResultSet: ELAPSED"));
        assertTrue(log, log.contains("Could not allocate a connection, exception = cat.cis.tuf.common.pool.PoolException: No pool named nosuchpool"));
    }

    @Test
    public void updatePersonChangesAndRestoresTheEmail() throws Exception {
        // The servlet is expected to restore the address it changes, so reading the person
        // afterwards must give back the original one.
        assertAnswer(request(S + "TestUpdatePersonSerlvet"), 200, "true");
        assertEquals("TestUser_TUF@mail.example", new CWSPerson("TUFTestUser").getEmailId());
    }

    @Test
    public void logServletWritesEachSeverityWhereConfigured() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Captured because the mail log handler's failure is expected on System.err. Autoflush
        // pushes each write into errors.
        System.setErr(new PrintStream(errors, true));
        try {
            assertAnswer(request(S + "logging.TestLogServlet"), 200, "Created events, please see the logfile.");
        } finally {
            System.setErr(err);
        }
        assertTrue(errors.toString(), errors.toString().contains("EMailLogHandler failed")
                && errors.toString().contains("receiver's_cws_logonid"));
        String log = log("test");
        for (String text : new String[] {"FATAL", "Testing FatalEvent", "WARNING", "INFORMATIONAL", "SUCCESS", "CUSTOM"}) {
            assertTrue(text, log.contains(text));
        }
        // TRACE events must not reach this log under its configuration.
        assertFalse(log, log.contains("TRACE"));
        TestDatabaseLogQueryProvider provider = new TestDatabaseLogQueryProvider();
        provider.setSeverity(Severity.USAGE);
        // Taken from the usage pool and freed in finally, so a failing assertion does not keep the
        // connection.
        DBConnection conn = (DBConnection) PoolManager.getCurrent().allocate("usage", 0);
        try {
            ResultSet rs = conn.createStatement().executeQuery(provider.getReadQuery());
            UsageEvent event = null;
            // Keeps the last row mapped, taken to be the usage event just logged. With no rows,
            // event stays null and the next line fails with a NullPointerException.
            while (rs.next()) {
                event = (UsageEvent) provider.mapFrom(rs);
            }
            CGDSPerson person = (CGDSPerson) event.getPerson();
            assertEquals("jdoe TestLogServlet John Doe 100002 EPC East Peoria Plant D220 22",
                    person.getLogonId() + " " + event.getClassName() + " " + person.getName() + " " + person.getCUPID() + " "
                            + person.getFacility() + " " + person.getWorkLocation() + " " + person.getDepartment() + " " + person.getDivision());
        } finally {
            conn.free();
        }
    }

    @Test
    public void applicationExamplePrintsItsSteps() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // doStuff prints its steps, so System.out is swapped in for this call alone.
            new ApplicationExample().doStuff();
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text, text.contains("ApplicationExample logged a FatalEvent.") && text.contains("TABLE_NAME, NUM_ROWS")
                && text.contains("WAL_PROJECT") && text.contains("ApplicationExample executed a database query.")
                && text.contains("No person with logon id put your userid here") && !text.contains("send an email"));
    }

    @Test
    public void dummyDirectoryGivesBackThePersonOfTheSearchedSchema() throws Exception {
        DummyDirectory directory = new DummyDirectory();
        CWSPerson cws = new CWSPerson();
        CGDSPerson cgds = new CGDSPerson();
        directory.insert(cws);
        directory.insert(cgds);
        DirectorySearch search = new DirectorySearch();
        // With no schema set, the search is expected to return the CGDS person; setting Schema.CWS
        // picks the CWS person.
        assertSame(cgds, directory.getObject(search));
        search.setSchema(Schema.CWS);
        assertSame(cws, directory.getObject(search));
    }
}
