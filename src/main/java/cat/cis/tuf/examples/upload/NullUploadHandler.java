/*
 * Implements an upload handler that keeps no content, reporting only the uploaded file's name,
 * content type and byte count as plain text.
 */
package cat.cis.tuf.examples.upload;

import cat.cis.tuf.common.upload.UploadException;
import cat.cis.tuf.server.upload.UploadHandler;
import cat.cis.tuf.server.upload.UploadedFile;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NullUploadHandler implements UploadHandler {
	public void handleFile(
    UploadedFile file,
		HttpServletRequest request,
		HttpServletResponse response)
			throws UploadException {
		response.setContentType("text/plain");
		try {
			PrintWriter pw = response.getWriter();
			pw.print("Uploaded File(s): ");
			pw.println(file.getName());
			pw.print("Content type: ");
			pw.println(file.getContentType());
			pw.print("File size: ");
			// The size is the length of the array getData returns; the contents themselves are
			// never written to the response.
			pw.println(file.getData().length);
		} catch (IOException ioe) {
			throw new UploadException(ioe);
		}
	}
}
