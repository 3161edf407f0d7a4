package cat.cis.tuf.server.upload;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cat.cis.tuf.common.upload.UploadException;

/** Receives the files of a multipart request of at most maxBytes and hands each to the handler. */
public class FileUpload {
    private final int maxBytes;
    private UploadHandler handler;

    public FileUpload(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public void setHandler(UploadHandler handler) {
        this.handler = handler;
    }

    public void doUpload(HttpServletRequest req, HttpServletResponse res) throws UploadException {
        // The whole request is read first, so an oversized one fails before any file reaches the
        // handler.
        for (Enumeration e = new MultiPartHttpRequest(req, maxBytes).getFiles(); e.hasMoreElements();) {
            // Files reach the handler in request order. setHandler must have been called before
            // this.
            handler.handleFile((UploadedFile) e.nextElement(), req, res);
        }
    }
}
