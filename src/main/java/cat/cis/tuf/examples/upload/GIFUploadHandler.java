/*
 * Implements an upload handler that sends the uploaded bytes straight back as the response body,
 * labelled image/gif, so a browser shows the picture; I/O failures become UploadException.
 */
package cat.cis.tuf.examples.upload;

import cat.cis.tuf.common.upload.UploadException;
import cat.cis.tuf.server.upload.UploadHandler;
import cat.cis.tuf.server.upload.UploadedFile;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GIFUploadHandler implements UploadHandler {
	public void handleFile(
    UploadedFile file,
		HttpServletRequest request,
		HttpServletResponse response)
			throws UploadException {
		//use the response to display the uploaded GIF
		response.setContentType("image/gif");
		try {
			// Raw bytes go through the output stream rather than a writer, so no character
			// encoding alters the image data.
			OutputStream os = response.getOutputStream();
			byte[] b = file.getData();
			os.write(b, 0, b.length);
			os.flush();
			os.close();
		} catch (IOException ioe) {
			throw new UploadException(ioe);
		}
	}
}
