package cat.cis.tuf.server.upload;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cat.cis.tuf.common.upload.UploadException;

/** Does something with each file FileUpload receives, and may answer the request. */
public interface UploadHandler {
    /**
     * Called once per file. An UploadException here stops the files that follow.
     */
    void handleFile(UploadedFile file, HttpServletRequest request, HttpServletResponse response) throws UploadException;
}
