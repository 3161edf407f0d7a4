/*
 * Implements an upload handler that answers the upload request with a plain-text echo of the
 * uploaded file's name, content type and full contents, and turns any write failure into an
 * UploadException.
 */
package cat.cis.tuf.examples.upload;

import cat.cis.tuf.common.upload.UploadException;
import cat.cis.tuf.server.upload.UploadHandler;
import cat.cis.tuf.server.upload.UploadedFile;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExampleUploadHandler implements UploadHandler {
	public void handleFile(
    UploadedFile file,
		HttpServletRequest request,
		HttpServletResponse response)
			throws UploadException {
		//use the response to output the file info and the file contents
		response.setContentType("text/plain");
		try {
			PrintWriter pw = response.getWriter();
			pw.print("Uploaded File(s): ");
			pw.println(file.getName());
			pw.print("Content type: ");
			pw.println(file.getContentType());
			pw.println("File contents: ");
			// ISO-8859-1 maps every byte to exactly one character, so any byte sequence, text or
			// binary, prints without a decoding error.
			pw.println(new String(file.getData(), "8859_1"));
		} catch (IOException ioe) {
			throw new UploadException(ioe);
		}
	}
}
