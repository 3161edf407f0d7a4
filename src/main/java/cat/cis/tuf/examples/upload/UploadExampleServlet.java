package cat.cis.tuf.examples.upload;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.server.upload.FileUpload;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that shows the upload form on GET and processes the multipart upload on POST.
 */
public class UploadExampleServlet extends HttpServlet {
	/**
	 * invoked by the server on GET requests. This simply dispatches to the
	 * JSP for the input form.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		getServletContext()
			.getRequestDispatcher("/tuf/tools/examples/upload.jsp")
			.forward(
				req,
				res);
	}

	/**
	 * invoked by the server on POST. Handles the multi-part request.
   */
	public void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		try {
			// create the FileUpload Object
			FileUpload uploader = new FileUpload(50 * 1024);
			// need to set the handler
			uploader.setHandler(new ExampleUploadHandler());
			uploader.doUpload(req, res);
		} catch (Exception e) {
			// Any failure, including an oversized upload, is reported through the common exception
			// handler.
			FatalEvent ev =
				new FatalEvent(
					"tuf",
					0,
					"UploadExampleServlet",
					"doPost",
					"Unhandled exception: ",
					e);

			TUFServerUtil.getInstance().handleException(
				getServletContext(),
				req,
				res,
				ev);
		}
	}
}
