/*
 * Posts searches to the directory example servlet for each directory and checks the columns and
 * rows of the result tables.
 */
package cat.cis.tuf.examples;

import static cat.cis.tuf.TestServer.request;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LDAPConnectorTest {
    private static final String S = "/servlet/cat.cis.tuf.examples.LDAPConnectorTestServlet";

    @Test
    public void searchShowsEachDirectorysColumns() throws Exception {
        assertTrue(request(S).contains("name=\"DIRECTORY\""));
        String cgds = request(S, "lastname=Doe", "DIRECTORY=CGDS");
        assertTrue(cgds, cgds.startsWith("200\n") && cgds.contains("CGDS directory results") && cgds.contains("<th>Job Title</th>"));
        assertTrue(cgds, cgds.contains("<td align=\"left\">D220</td><td align=\"left\">22</td><td align=\"left\">East Peoria Plant</td><td align=\"left\"></td>"));
        // Both entries match last name Doe, and the indexOf comparison requires jadoe's row to
        // come before jdoe's.
        assertTrue(cgds, cgds.indexOf(">jadoe<") < cgds.indexOf(">jdoe<"));
        // The lower-case directory name is accepted, and the first name narrows the result so jdoe
        // is left out.
        String cws = request(S, "firstname=Jane", "lastname=Doe", "DIRECTORY=cws");
        assertTrue(cws, cws.contains("CWS directory results") && cws.contains(">jane.doe@mail.example<") && !cws.contains(">jdoe<"));
        String none = request(S, "lastname=Nobody", "DIRECTORY=CGDS");
        // No match answers 206, and the first name that was never sent shows as "null".
        assertTrue(none, none.startsWith("206\n") && none.contains("No results found for first name: null last name: Nobody"));
    }
}
