/*
 * Serves Excel data in both directions. GET picks a DataSource class by name from the request,
 * optionally sizes it, and streams it through ExcelWriter as a downloaded .xls file. POST parses a
 * multipart upload capped at MAX_SIZE and hands each file to processFile. processFile reads each
 * worksheet with ExcelReader and passes it down to processSheet and then processRow, which echo
 * every cell as an escaped HTML table cell. Any exception during POST is turned into a FatalEvent
 * and passed to handleException.
 */
package cat.cis.tuf.examples.excel;

import cat.cis.tuf.common.excel.DataSource;
import cat.cis.tuf.common.excel.ExcelReader;
import cat.cis.tuf.common.excel.ExcelReaderException;
import cat.cis.tuf.common.excel.ExcelWriter;
import cat.cis.tuf.common.excel.Row;
import cat.cis.tuf.common.excel.Worksheet;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.upload.MultiPartHttpRequest;
import cat.cis.tuf.server.upload.UploadedFile;
import cat.cis.tuf.server.util.TUFJspServlet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet (using either doGet or doPost method), processes the request,
 * and sends back an Excel file.
 *
 */

public class ExcelServlet extends TUFJspServlet {

	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes, which is the size limit given to MultiPartHttpRequest.
	 */
	private static final int MAX_SIZE = 2 * 1024*1024; //2 MBytes

	/**
	 * Maps the "src" request parameter to a DataSource class and writes its
	 * data as an Excel file. Falls back to SimpleDataSource when the class
	 * cannot be loaded or is not a DataSource.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		String src = req.getParameter("src");
		if (src == null) {
			src = "cat.cis.tuf.examples.excel.SimpleDataSource";
		}

		DataSource ds = null;
		try {
			// The class is loaded without being initialized and is checked against DataSource
			// before newInstance runs. Any Throwable falls back to SimpleDataSource: a missing
			// class, a failed constructor, or the ClassCastException thrown below.
			Class cls = Class.forName(src, false, ExcelServlet.class.getClassLoader());
			if (!DataSource.class.isAssignableFrom(cls)) {
				throw new ClassCastException(src);
			}
			ds = (DataSource) cls.newInstance();
		} catch (Throwable t) {
			//Default
			ds = new SimpleDataSource();
		}

		//Now lets see if we have rows and columns (only if using Simple DS)
		try {
			((SimpleDataSource)ds).setColumns(Integer.parseInt(req.getParameter("columns")));
		} catch (Exception e) {
		}
		// As with columns above, the cast fails for any other DataSource, and a missing or
		// non-numeric parameter fails in parseInt. Both errors are swallowed, so the default sizes
		// stay in place.
		try {
			((SimpleDataSource)ds).setRows(Integer.parseInt(req.getParameter("rows")));
		} catch (Exception e) {
		}

		res.setContentType("application/msexcel");
		res.setHeader("Content-Disposition", "file;filename=query.xls");

		//And here we write
		ExcelWriter writer = new ExcelWriter(ds);
		try {
			// The size is computed before writing so that Content-Length is set before any of the
			// body is sent.
			res.setContentLength(writer.size());
			writer.writeTo(res.getOutputStream());
		} catch (ExcelReaderException e) {
			//Cant do much, can we!!
		}
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		try {
			out.println("<HTML><HEAD><TITLE>Excel file upload test</TITLE></HEAD><BODY>");
			// Parsing the multipart body applies the MAX_SIZE limit before any file is looked at.
			MultiPartHttpRequest multipart = new MultiPartHttpRequest(req,
					MAX_SIZE);
			Enumeration files = multipart.getFiles();
			while (files.hasMoreElements()) {
				UploadedFile file = (UploadedFile) files.nextElement();
				processFile(file, out);
			}
			out.println("<BR>Done!");
			out.println("</BODY></HTML>");
		} catch (Exception e) {
			FatalEvent ev= new FatalEvent("tuf", 
					Counter.getNext(),
					"ExcelServlet", 
					"doPost", 
					"Unhandled exception: ",
					e);
			// An exception from any one file ends the loop, so later files are never processed and
			// part of the HTML may already have been written.
			handleException(req, res, ev);
		}
	}

	protected String getDefaultJspName() {
		return null;
	}

	private void processFile(UploadedFile file, PrintWriter out)
			throws UnsupportedOperationException, ExcelReaderException, IOException {
		// The check is case-sensitive. For example, "data.XLS" throws
		// UnsupportedOperationException, which aborts the whole POST.
		if (file.getName().endsWith(".xls")) {
			out.println("Processing file: " + escapeHtml(file.getName()) + "<BR>");
		} else
			throw new UnsupportedOperationException("Cannot handle file: "
					+ file.getName());

		// The uploaded bytes are already held in memory, so the reader works from a byte stream
		// rather than from disk.
		ExcelReader reader = new ExcelReader(new ByteArrayInputStream(file
				.getData()));
		while (reader.hasMoreWorksheets()) {
			Worksheet sheet = reader.getNextWorksheet();
			processSheet(sheet, out);
		}
	}

	private void processRow(Row row, PrintWriter pw) {
		pw.print("<tr>");
		while (row.hasMoreCells()) {
			pw.print("<td>");
			// Cell text comes from the uploaded file, so it is escaped before it is put into the
			// table.
			pw.print(escapeHtml(row.getNextCell()));
			pw.print("</td>");
		}
		pw.print("</tr>");
	}

	private void processSheet(Worksheet ws, PrintWriter pw) {
		pw.println("<BR><B>" + escapeHtml(ws.getName()) + "</B><BR>");
		pw.println("<table>");
		while (ws.hasMoreRows()) {
			processRow(ws.getNextRow(), pw);
		}
		pw.println("</table>");
		pw.println("<BR>");
	}

	// Uploaded file content is echoed into the page, so markup characters are escaped.
	private static String escapeHtml(Object value) {
		// String.valueOf turns a null value into "null". For example, "<a & b>" becomes "&lt;a
		// &amp; b&gt;".
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
