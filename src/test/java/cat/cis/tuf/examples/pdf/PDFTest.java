/*
 * Checks the PDF examples servlet and its test classes. Posting TESTCASE with a class name returns
 * that class's output as application/pdf, which PDFBox loads and turns into text. text extracts a
 * page range in position order, and assertInOrder checks that fragments occur one after another.
 * Together they verify content, headers and footers, the page tree, a table breaking across pages,
 * and the catalog's layout and mode. The last test runs TestPageTree's main in a separate JVM and
 * reads the file it writes.
 */
package cat.cis.tuf.examples.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PageLayout;
import org.apache.pdfbox.pdmodel.PageMode;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import cat.cis.tuf.TestServer;

public class PDFTest {
    private static final String SERVLET = "/servlet/cat.cis.tuf.examples.pdf.PDFTestServlet";

    /**
     * Sends TESTCASE=<name> as the form body; setDoOutput makes the request a POST. The connection
     * is returned unread so callers can check the status or read the body.
     */
    private static HttpURLConnection post(String testCase) throws Exception {
        TestServer.start();
        HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.url(SERVLET)).openConnection();
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(("TESTCASE=" + testCase).getBytes("UTF-8"));
        out.close();
        return conn;
    }

    private static PDDocument pdf(String test) throws Exception {
        HttpURLConnection conn = post("cat.cis.tuf.examples.pdf." + test);
        // Status and content type are checked before parsing, so a failing servlet shows up as a
        // failed assertion rather than a PDF parse error.
        assertEquals(200, conn.getResponseCode());
        assertEquals("application/pdf", conn.getContentType());
        return PDDocument.load(conn.getInputStream());
    }

    /** The text of pages first to last (1-based), all pages for 0. */
    private static String text(PDDocument pdf, int first, int last) throws Exception {
        PDFTextStripper stripper = new PDFTextStripper();
        // Sorting by position makes the text follow the page's reading order, header first and
        // footer last, which the per-page checks depend on.
        stripper.setSortByPosition(true);
        // 0 stands for an open end: text(pdf, 0, 0) gives every page, and text(pdf, 2, 2) gives
        // only page 2.
        stripper.setStartPage(first == 0 ? 1 : first);
        stripper.setEndPage(last == 0 ? pdf.getNumberOfPages() : last);
        return stripper.getText(pdf);
    }

    private static void assertInOrder(String text, String[] parts) {
        // at carries the previous match position forward, so each part must start at or after the
        // start of the part before it; a part missing after that point fails the test.
        for (int i = 0, at = 0; i < parts.length; i++) {
            at = text.indexOf(parts[i], at);
            assertTrue(parts[i] + " in " + text, at >= 0);
        }
    }

    @Test
    public void servletAnswersEachTestAsPDF() throws Exception {
        String form = TestServer.request(SERVLET);
        // A GET without TESTCASE answers with the selection form listing the test classes.
        assertTrue(form, form.startsWith("200") && form.contains("value=\"cat.cis.tuf.examples.pdf.TestConverter\""));
        PDDocument pdf = pdf("TestSimple");
        assertTrue(pdf.getNumberOfPages() >= 2);
        String text = text(pdf, 0, 0);
        // All hundred lines must appear somewhere in the document, whichever page each falls on.
        for (int i = 0; i < 100; i++) {
            assertTrue(text, text.contains("(Hello World -> " + i + ")"));
        }
        assertTrue(text(pdf("TestEncoding"), 0, 0).contains("\u0411\u0412\u0413\u0414\u0415\n"
                + "These are some Greek characters...\u0391\u0392\u0393\u0394\u0395"));
        assertInOrder(text(pdf("TestConverter"), 0, 0), new String[] {"Converter test page\n", "margins, line by line",
                "List items, one a line\nEntities such as <, >, & and \"\n", "Line one\nLine two\n", "End of the test page."});
        // Naming a class that is not a PDF test answers with status 206.
        assertEquals(206, post("java.lang.String").getResponseCode());
    }

    @Test
    public void headersFootersAndPageTree() throws Exception {
        PDDocument pdf = pdf("TestHeaderFooter");
        int count = pdf.getNumberOfPages();
        assertTrue(count >= 2);
        for (int i = 1; i <= count; i++) {
            String page = text(pdf, i, i);
            // Each page must begin with the header and end with a footer numbering it out of the
            // total, for example "Page - 2 of 3".
            assertTrue(page, page.startsWith("This is a header\n") && page.endsWith("Page - " + i + " of " + count + "\n"));
        }
        assertInOrder(text(pdf, 0, 0), new String[] {"contents -> 0\n", "contents -> 50\n", "contents -> 119\n"});
        pdf = pdf("TestPageTree");
        // Expected parent of each page in turn; pages 2 and 4 share parent 2.
        int[] parents = {1, 2, 3, 2, 4};
        assertEquals(5, pdf.getNumberOfPages());
        for (int i = 1; i <= 5; i++) {
            assertEquals("I'm in parent " + parents[i - 1] + " on page " + i + "\nPage (" + i + ")\n", text(pdf, i, i));
        }
    }

    @Test
    public void tableWithSpansBreaksAcrossPages() throws Exception {
        PDDocument pdf = pdf("TestTable");
        String text = text(pdf, 0, 0);
        assertInOrder(text, new String[] {"This is some stuff before\na\n", "g\nThis is a table header\n", "Cell (0, 0) Cell (0, 2)",
                "Cell (3, 0)", "Cell (49, 9)\n", "This is a table footer\nThis is the very next line.\n"});
        // spans (row, column, rows, columns): cells under a span are not drawn
        assertFalse(text.contains("Cell (0, 1)") || text.contains("Cell (2, 1)") || text.contains("Cell (6, 6)"));
        // Cells just outside the spans are still drawn.
        assertTrue(text.contains("Cell (6, 7)") && text.contains("Cell (3, 1)"));
        assertTrue(pdf.getNumberOfPages() > 2);
        assertTrue(text(pdf, 2, 2).contains("Page - 2 of " + pdf.getNumberOfPages()));
        // The catalog must carry the two-column-left page layout and open with the outlines shown.
        assertEquals(PageLayout.TWO_COLUMN_LEFT, pdf.getDocumentCatalog().getPageLayout());
        assertEquals(PageMode.USE_OUTLINES, pdf.getDocumentCatalog().getPageMode());
    }

    @Test
    public void mainWritesTheFileAndPrintsDone() throws Exception {
        File dir = Files.createTempDirectory("pdf").toFile();
        // The child JVM runs with the same classpath in a fresh temporary directory, so any
        // relative file it writes lands there.
        Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), TestPageTree.class.getName()).directory(dir).start();
        String out = new Scanner(java.getInputStream()).useDelimiter("\\A").next();
        assertEquals(0, java.waitFor());
        assertTrue(out, out.endsWith("done\n"));
        // The name is resolved relative to dir. On a platform where the backslash is not a
        // separator, the whole string is one file name inside dir.
        PDDocument pdf = PDDocument.load(new File(dir, "c:\\mytest.pdf"));
        assertTrue(text(pdf, 5, 5).contains("parent 4 on page 5"));
    }
}
