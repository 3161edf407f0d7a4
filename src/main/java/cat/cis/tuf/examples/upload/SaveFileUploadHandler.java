/*
 * Implements an upload handler that writes the uploaded bytes to a file with the same base name
 * under the framework's temporary directory, and sends nothing to the response. The bytes are
 * copied in chunks of up to 1024 bytes from an in-memory stream to a buffered file stream, and any
 * I/O error is rethrown as UploadException.
 */
package cat.cis.tuf.examples.upload;

import cat.cis.tuf.common.upload.UploadException;
import cat.cis.tuf.common.util.TUFUtils;
import cat.cis.tuf.server.upload.UploadHandler;
import cat.cis.tuf.server.upload.UploadedFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SaveFileUploadHandler implements UploadHandler {
	public void handleFile(UploadedFile file, HttpServletRequest request, HttpServletResponse response)
			throws UploadException {
		try {
			// keep only the last path element so the file stays in the temp dir
			String name = file.getName();
			if (name != null) {
				// Where the separator is '/', a supplied name of a/b/report.txt becomes
				// report.txt.
				name = new File(name).getName();
			}
			// save it to the temp upload path
			String filename =
				TUFUtils.getInstance().getTempDirRoot()
					+ File.separator
					+ name;
			int i;

			// FileOutputStream opens without append, so an existing file with the same name is
			// overwritten.
			BufferedOutputStream out =
				new BufferedOutputStream(new FileOutputStream(filename), 1024);
			BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(file.getData()), 1024);

			byte buffer[] = new byte[1024];
			try {
				// read returns -1 once the array is exhausted, ending the loop; the finally block
				// closes both streams even when a write fails.
				while ((i = in.read(buffer, 0, 1024)) > 0) {
					out.write(buffer, 0, i);
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (IOException ioe) {
			throw new UploadException(ioe);
		}
	}
}
