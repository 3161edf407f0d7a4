/*
 * Tests the result pager example servlets through a series of requests. A default CookieManager is
 * installed for this class so that cookies the servlets set are sent back on later requests,
 * letting Next, Previous and sort links work on the same results. column pulls one column's cells
 * out of the HTML rows, follow requests the link with a given text, and assertSorted checks
 * numeric order in either direction.
 */
package cat.cis.tuf.examples.resultpager;

import static cat.cis.tuf.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResultPagerTest {
    private static final String S = "/servlet/cat.cis.tuf.examples.resultpager.";

    @BeforeClass
    public static void keepSession() {
        CookieHandler.setDefault(new CookieManager());
    }

    @AfterClass
    public static void dropSession() {
        // Removes the handler so later test classes do not inherit these cookies.
        CookieHandler.setDefault(null);
    }

    /** The cells of column col in the page's rows. */
    static List<String> column(String page, int col) {
        List<String> cells = new ArrayList<String>();
        // DOTALL lets a row span lines, and only rows whose first cell is a td match, so header
        // rows are skipped. Group 1 starts just after the first "<td", so split index col is
        // column col counted from 0. The replaceAll strips the cell's leading attributes up to ">"
        // and its closing tag.
        Matcher row = Pattern.compile("<tr>\\s*<td(.*?)</tr>", Pattern.DOTALL).matcher(page);
        while (row.find()) {
            cells.add(row.group(1).split("<td")[col].replaceAll("^[^>]*>|</td>\\s*$", ""));
        }
        return cells;
    }

    /** The page that the link with this text leads to. */
    static String follow(String page, String text) throws Exception {
        // The link text goes into the pattern unescaped, so it must hold no regex characters.
        // &amp; in the href is turned back into & before requesting.
        Matcher m = Pattern.compile("href=\"([^\"]*)\">" + text + "<").matcher(page);
        assertTrue(page, m.find());
        return request(m.group(1).replace("&amp;", "&"));
    }

    static void assertSorted(List<String> ints, int sign) {
        for (int i = 1; i < ints.size(); i++) {
            // sign 1 demands non-decreasing values and -1 non-increasing ones; for example 3 then
            // 5 gives -2 under sign -1 and fails.
            assertTrue(ints.toString(), sign * (Integer.parseInt(ints.get(i)) - Integer.parseInt(ints.get(i - 1))) >= 0);
        }
    }

    @Test
    public void selectPagesAndSorts() throws Exception {
        String page = request(S + "SelectTestServlet", "number=25", "perPage=10", "column=5");
        // 25 rows at 10 per page make 3 pages, the last holding 5 rows.
        assertTrue(page, page.startsWith("200\n") && page.contains("Page 1 of 3"));
        List<String> first = column(page, 5);
        assertEquals(10, first.size());
        assertSorted(first, 1);
        String next = follow(page, "Next");
        assertTrue(next.contains("Page 2 of 3"));
        // The two pages joined must still be in order, so the sort covers the whole result and not
        // each page separately.
        first.addAll(column(next, 5));
        assertSorted(first, 1);
        assertEquals(5, column(follow(next, "Next"), 5).size());
        assertTrue(follow(next, "Previous").contains("Page 1 of 3"));
        String byString = follow(page, "String");
        List<String> strings = column(byString, 11);
        for (int i = 1; i < strings.size(); i++) {
            assertTrue(strings.toString(), strings.get(i).compareToIgnoreCase(strings.get(i - 1)) >= 0);
        }
        // Following the int header twice reverses the order to descending.
        assertSorted(column(follow(follow(byString, "int"), "int"), 5), -1);
        // A number that does not parse still yields a result, 20 pages long.
        assertTrue(request(S + "SelectTestServlet", "number=abc").contains("Page 1 of 20"));
        // rows per page and column that are not numbers, or out of range, keep 50 rows sorted by double
        for (String[] bad : new String[][] {{"perPage=", "column=x"}, {"perPage=0", "column=99"}}) {
            page = request(S + "SelectTestServlet", "number=60", bad[0], bad[1]);
            // 60 rows at the 50-row default give 2 pages, and the double column header carries the
            // sort mark.
            assertTrue(page, page.contains("Page 1 of 2") && page.contains(">double</a> &#9650;"));
        }
    }

    @Test
    public void hiddenColumnSortsDescendingUnseen() throws Exception {
        String page = request(S + "HiddenColumnInitialSortTestServlet");
        assertTrue(page, page.contains("Page 1 of 2") && !page.contains("Hidden"));
        List<String> ints = column(page, 5);
        assertEquals(5, ints.size());
        assertSorted(ints, -1);
        // Counting th tags gives the visible headers, 12 of them, with the hidden column not among
        // them.
        assertEquals(12, page.split("<th>").length - 1);
    }
}
