/*
 * Calls example servlets through TestServer.request and checks each answer's status and a piece of
 * its body.
 */
package cat.cis.tuf.examples;

import static cat.cis.tuf.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoreServletsTest {
    /**
     * Servlets are mapped under this prefix by class name, and each test appends the class.
     */
    private static final String S = "/servlet/cat.cis.tuf.examples.";

    private static void assertAnswer(String answer, int status, String text) {
        // The status must be the first line of request's status, blank line, body form. The whole
        // answer serves as the failure message.
        assertTrue(answer, answer.startsWith(status + "\n") && answer.contains(text));
    }

    @Test
    public void errorHandlerAnswersTheGivenStatusWithTheMessage() throws Exception {
        assertAnswer(request(S + "ErrorHandlerTestServlet?code=404"), 404, "This is a test exception.");
        assertAnswer(request(S + "ErrorHandlerTestServlet"), 500, "IllegalArgumentException");
    }

    @Test
    public void eventExceptionCases() throws Exception {
        String s = S + "EventExceptionTestServlet";
        // With no TESTCASE the servlet is expected to run case 5, yet still answer 200 here,
        // unlike the explicit case-5 POST below.
        assertAnswer(request(s), 200, "doCase5");
        assertAnswer(request(s, "TESTCASE=doCase1"), 200, "No drivers defined in the config file.");
        assertAnswer(request(s, "TESTCASE=doCase2"), 200, "java.lang.NullPointerException");
        // Cases 3 and 4 are checked for their status only.
        assertEquals(300, Integer.parseInt(request(s, "TESTCASE=doCase3").split("\n")[0]));
        assertEquals(500, Integer.parseInt(request(s, "TESTCASE=doCase4").split("\n")[0]));
        assertAnswer(request(s, "TESTCASE=doCase5"), 500, "java.lang.NullPointerException");
        assertAnswer(request(s, "TESTCASE=other"), 200, "Illegal test case selected.");
    }

    @Test
    public void databaseTablesListsEveryTableWithItsRows() throws Exception {
        String page = request(S + "persistence.jdbc.DatabaseTableServlet");
        assertAnswer(page, 200, "<td>WAL_PROJECT</td><td>3</td>");
        assertTrue(page, page.contains("TUF_PERSISTENCE") && page.contains("TUF_USAGE_LOG"));
    }
}
