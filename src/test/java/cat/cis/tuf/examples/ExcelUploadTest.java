/*
 * Tests the Excel example servlet, the upload example servlet, and FileUpload with several
 * handlers. getXls downloads a workbook by GET, and cells flattens its first sheet into
 * pipe-separated lines for compact assertions. upload posts a hand-built multipart body holding
 * one file part and returns status, content type and body. The last test starts its own small
 * Jetty server, separate from TestServer, so it can mount each handler behind FileUpload.
 */
package cat.cis.tuf.examples;

import static cat.cis.tuf.TestServer.read;
import static cat.cis.tuf.TestServer.request;
import static cat.cis.tuf.TestServer.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

import cat.cis.tuf.TestServer;
import cat.cis.tuf.common.util.TUFUtils;
import cat.cis.tuf.examples.upload.GIFUploadHandler;
import cat.cis.tuf.examples.upload.NullUploadHandler;
import cat.cis.tuf.examples.upload.SaveFileUploadHandler;
import cat.cis.tuf.server.upload.FileUpload;
import cat.cis.tuf.server.upload.UploadHandler;

public class ExcelUploadTest {
    private static final String EXCEL = "/servlet/cat.cis.tuf.examples.excel.ExcelServlet",
            UPLOAD = "/servlet/cat.cis.tuf.examples.upload.UploadExampleServlet";

    /** Multipart POST of one file; status, content type and body (ISO 8859-1) by lines. */
    private static String upload(String url, String name, String type, byte[] data) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        // The boundary must not occur inside the uploaded data, or the body would be split at that
        // point.
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        OutputStream out = conn.getOutputStream();
        // Part headers are encoded as ISO 8859-1, one byte per char; the file bytes follow
        // unchanged, then the closing boundary with its trailing "--".
        out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes("ISO-8859-1"));
        out.write(data);
        out.write("\r\n--XyZ--\r\n".getBytes("ISO-8859-1"));
        out.close();
        int status = conn.getResponseCode();
        byte[] body = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
        // ISO 8859-1 maps each byte to one char, so binary answers such as the GIF compare byte
        // for byte. getContentType is null when the answer sets none, and prints as "null".
        return status + "\n" + conn.getContentType() + "\n" + new String(body, "ISO-8859-1");
    }

    private static byte[] getXls(String query) throws Exception {
        // Started explicitly, because this path builds its URL with url rather than going through
        // request.
        TestServer.start();
        HttpURLConnection conn = (HttpURLConnection) new URL(url(EXCEL + query)).openConnection();
        byte[] xls = read(conn.getInputStream());
        // The declared Content-Length must equal the number of bytes actually read.
        assertEquals(xls.length, conn.getContentLength());
        return xls;
    }

    /** The first sheet's rows, cells joined by "|". */
    private static String cells(byte[] xls) throws Exception {
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
        StringBuffer text = new StringBuffer();
        DataFormatter f = new DataFormatter();
        for (org.apache.poi.ss.usermodel.Row row : sheet) {
            // getLastCellNum is one past the last cell, and a missing cell formats as empty text,
            // so gaps keep their columns. A row with no cells returns -1 and adds only the
            // newline.
            for (int c = 0; c < row.getLastCellNum(); c++) {
                text.append(c == 0 ? "" : "|").append(f.formatCellValue(row.getCell(c)));
            }
            text.append("\n");
        }
        return text.toString();
    }

    @Test
    public void excelGetWritesTheNamedDataSource() throws Exception {
        String simple = cells(getXls(""));
        // The default source gives a header row of "Col n" plus ten rows of "Cell r, c" with three
        // columns each, eleven lines in all.
        assertTrue(simple, simple.startsWith("Col 0|Col 1|Col 2\nCell 0, 0|Cell 0, 1|Cell 0, 2\n"));
        assertTrue(simple, simple.endsWith("|Cell 9, 2\n") && simple.split("\n").length == 11);
        assertEquals("Col 0|Col 1\nCell 0, 0|Cell 0, 1\nCell 1, 0|Cell 1, 1\nCell 2, 0|Cell 2, 1\nCell 3, 0|Cell 3, 1\n",
                cells(getXls("?rows=4&columns=2")));
        String tables = cells(getXls("?src=cat.cis.tuf.examples.excel.SampleDatabaseDataSource"));
        assertTrue(tables, tables.startsWith("TABLE_NAME|NUM_ROWS\n") && tables.contains("WAL_PROJECT|3"));
        // A src naming a class that is not a data source must give the same sheet as no src at
        // all.
        assertEquals(simple, cells(getXls("?src=java.lang.String")));
    }

    @Test
    public void excelPostShowsEachSheetEscaped() throws Exception {
        // A two-row workbook from the GET side is posted back, so both directions of the servlet
        // are covered together.
        String page = upload(url(EXCEL), "query.xls", "application/vnd.ms-excel", getXls("?rows=2"));
        assertTrue(page, page.contains("<B>Sheet0</B>")
                && page.contains("<tr><td>Col 0</td><td>Col 1</td><td>Col 2</td></tr><tr><td>Cell 0, 0</td>"));
        HSSFWorkbook wb = new HSSFWorkbook();
        // The sheet name and cell text contain <, > and & to check escaping. Only row 1, cell 1 is
        // set, so row 0 prints as an empty tr and cell 0 as an empty td.
        wb.createSheet("a<b").createRow(1).createCell(1).setCellValue("<i>&");
        ByteArrayOutputStream xls = new ByteArrayOutputStream();
        wb.write(xls);
        page = upload(url(EXCEL), "m.xls", "application/vnd.ms-excel", xls.toByteArray());
        assertTrue(page, page.contains("<B>a&lt;b</B>") && page.contains("<tr></tr><tr><td></td><td>&lt;i&gt;&amp;</td></tr>"));
        // A file that is not Excel gives the error page, which names the file.
        page = upload(url(EXCEL), "a.txt", "text/plain", "hi".getBytes());
        assertTrue(page, page.contains("An error has occurred") && page.contains("Cannot handle file: a.txt"));
    }

    @Test
    public void uploadExampleEchoesSmallFilesOnly() throws Exception {
        assertTrue(request(UPLOAD).contains("enctype=\"multipart/form-data\""));
        String page = upload(url(UPLOAD), "a.txt", "text/plain", "hi <b>".getBytes());
        assertTrue(page, page.contains("Uploaded File(s): a.txt") && page.contains("Content type: text/plain")
                && page.contains("File contents: \nhi <b>"));
        // 51 KB of zeros is expected to exceed the servlet's size limit.
        page = upload(url(UPLOAD), "big.txt", "text/plain", new byte[51 * 1024]);
        assertTrue(page, page.contains("An error has occurred") && page.contains("SizeLimitExceeded"));
    }

    private static ServletHolder uploader(final UploadHandler handler) {
        return new ServletHolder(new HttpServlet() {
            protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
                // The limit is 50 * 1024 = 51,200 bytes. Any exception is wrapped in IOException
                // because this doPost declares only that.
                FileUpload u = new FileUpload(50 * 1024);
                u.setHandler(handler);
                try {
                    u.doUpload(req, res);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        });
    }

    @Test
    public void otherHandlersPlugIntoFileUpload() throws Exception {
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(uploader(new GIFUploadHandler()), "/gif");
        context.addServlet(uploader(new NullUploadHandler()), "/null");
        context.addServlet(uploader(new SaveFileUploadHandler()), "/save");
        server.setHandler(context);
        server.start();
        String base = "http://localhost:" + server.getURI().getPort() + "/";
        try {
            // The bytes include a zero, 0xff and CR LF, to show the GIF handler echoes them
            // unchanged.
            byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 0, (byte) 0xff, '\r', '\n'};
            assertEquals("200\nimage/gif\n" + new String(gif, "ISO-8859-1"), upload(base + "gif", "a.gif", "image/gif", gif));
            String page = upload(base + "null", "a.gif", "image/gif", gif);
            assertTrue(page, page.contains("Uploaded File(s): a.gif") && page.contains("Content type: image/gif")
                    && page.contains("File size: 10"));
            // The save handler must keep only the last name from "x/y/tuf-upload-test.txt" and
            // write the file under the temp root. Deleting first keeps a leftover file from
            // passing the check.
            File saved = new File(TUFUtils.getInstance().getTempDirRoot(), "tuf-upload-test.txt");
            saved.delete();
            // A null content type and an empty body show that the handler wrote no answer.
            assertEquals("200\nnull\n", upload(base + "save", "x/y/tuf-upload-test.txt", "text/plain", gif));
            assertTrue(Arrays.equals(gif, read(new FileInputStream(saved))));
            saved.delete();
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop();
        }
    }
}
