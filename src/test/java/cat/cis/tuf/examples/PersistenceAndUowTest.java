/*
 * Tests transparent persistence through ExampleTPersistence and its servlet, and the unit-of-work
 * example servlet. The database is checked afterwards with direct SQL through value, which runs
 * one statement on a connection from the wal pool and returns the first cell. The UoW tests use
 * value to confirm that rows were, or were not, inserted.
 */
package cat.cis.tuf.examples;

import static cat.cis.tuf.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import cat.cis.tuf.common.persistence.PersistenceException;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.examples.persistence.transparent.bo.ExampleTPersistence;
import cat.cis.tuf.server.connector.jdbc.DBConnection;

public class PersistenceAndUowTest {
    private static final String TP = "/servlet/cat.cis.tuf.examples.persistence.transparent.TransparentPersistenceServlet";
    private static final String UOW = "/servlet/cat.cis.tuf.examples.uow.UOWExample";

    /** The first column of the first row of a query; null for an update. */
    private static String value(String sql) throws Exception {
        // Freed in finally, whether the statement succeeds or throws.
        DBConnection conn = (DBConnection) PoolManager.getCurrent().allocate("wal", 0);
        try {
            Statement st = conn.createStatement();
            // execute returns false when a statement yields no result set, as an update does, so
            // null is returned.
            if (!st.execute(sql)) {
                return null;
            }
            ResultSet rs = st.getResultSet();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            conn.free();
        }
    }

    @Test
    public void transparentPersistencePageRunsEveryStepAndListsTheRows() throws Exception {
        String page = request(TP);
        // Runs of whitespace are collapsed to single spaces, so the check ignores the page's line
        // breaks and indentation.
        String flat = page.replaceAll("\\s+", " ");
        String v = "<BR> ExampleTPersistence value: ";
        String rows = v + "1 test row 1 " + v + "2 test row 2 " + v + "3 test row 3 <BR>";
        assertTrue(page, flat.contains("insertOneValue executed <BR> <BR> selectOneValue executed <BR> <BR> "
                + "updateOneValue executed <BR> <BR> deleteOneValue executed <BR> <BR> selectAllValues executed "
                + rows + " <BR> selectAllValuesLike executed " + rows + " <BR> selectValuesAllLike executed "
                + v + "3 test row 3 <BR> <BR> </BODY>"));
        // A second run must give the same page, so the servlet leaves the table as it found it.
        assertEquals(page, request(TP));
        ExampleTPersistence five = new ExampleTPersistence();
        five.setId("5");
        five.setDescription("left over");
        // With row 5 already present, the page's insert step must fail while later steps such as
        // delete still run.
        five.save();
        page = request(TP);
        assertTrue(page, page.contains("insertOneValue failed: ") && page.contains("deleteOneValue executed"));
    }

    @Test
    public void saveInsertsNewUpdatesChangedAndWritesNothingForClean() throws Exception {
        ExampleTPersistence created = new ExampleTPersistence();
        created.setId("7");
        created.setDescription("seven");
        // save on a new object inserts the row; on a loaded object whose field has changed, it
        // updates the row.
        created.save();
        ExampleTPersistence loaded = new ExampleTPersistence();
        loaded.setId("7");
        loaded.load();
        assertEquals("seven", loaded.getDescription());
        loaded.setDescription("changed");
        loaded.save();
        assertEquals("changed", value("select DESCRIPTION from WEBSPHERE_1.TUF_PERSISTENCE where ID = '7'"));
        // The row is changed outside the object. loaded has not changed since its last save, so
        // save writes nothing and the outside value stays.
        value("update WEBSPHERE_1.TUF_PERSISTENCE set DESCRIPTION = 'elsewhere' where ID = '7'");
        loaded.save();
        assertEquals("elsewhere", value("select DESCRIPTION from WEBSPHERE_1.TUF_PERSISTENCE where ID = '7'"));
        // created and loaded refer to the same row 7, so once it is deleted, load must fail with a
        // "No row" message.
        created.delete();
        try {
            loaded.load();
            fail("row 7 was deleted");
        } catch (PersistenceException e) {
            assertTrue(e.getMessage().contains("No row"));
        }
    }

    @Test
    public void uowListsTheStatusProjectsAndInsertsTheStartRow() throws Exception {
        assertTrue(request(UOW).contains("name=\"startDate\""));
        // startDate is day-month-year with a two-digit year, so 05-Mar-04 is checked below as DATE
        // '2004-03-05'.
        String page = request(UOW, "statusCode=1", "projectID=9001", "phaseType=2", "startDate=05-Mar-04");
        assertTrue(page, page.contains("<td>102</td><td>PSQ</td><td>Paint shop quality review</td><td>REVIEW</td>")
                && page.contains("<option value=\"101\">Assembly line audit</option>"
                        + "<option value=\"102\">Paint shop quality review</option></select>"));
        // The project that does not belong to status 1 must be missing from the list.
        assertFalse(page, page.contains("Engine test cell"));
        assertEquals("1", value("select count(*) from WEBSPHERE.WAL_AQA_START where PROJ_ID = 9001"
                + " and PHASE_TYPE = 2 and START_DT = DATE '2004-03-05'"));
    }

    @Test
    public void uowErrorShowsTheErrorPageAndRollsBackTheUnit() throws Exception {
        // a bad date or project id fails before the insert runs; a bad status code after it ran
        String[][] cases = { { "9002", "bad", "1" }, { "x", "05-Mar-04", "1" }, { "9003", "05-Mar-04", "abc" } };
        for (int i = 0; i < cases.length; i++) {
            String page = request(UOW, "projectID=" + cases[i][0], "phaseType=1", "startDate=" + cases[i][1],
                    "statusCode=" + cases[i][2]);
            // Errors come back as status 200 carrying the UoW error page, not as an HTTP error
            // status.
            assertTrue(page, page.startsWith("200\n") && page.contains("UoW error encountered."));
        }
        // Neither 9002 nor 9003 left a row, so the third case's insert, which had already run, was
        // rolled back.
        assertEquals("0", value("select count(*) from WEBSPHERE.WAL_AQA_START where PROJ_ID in (9002, 9003)"));
    }
}
