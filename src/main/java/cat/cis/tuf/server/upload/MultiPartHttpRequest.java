/*
 * Parses a multipart request once, at construction, and keeps only its file parts as UploadedFiles
 * in the order they arrive; plain form fields are dropped.
 */
package cat.cis.tuf.server.upload;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

import cat.cis.tuf.common.upload.UploadException;

/** The files of a multipart/form-data request, read into memory; a request over maxBytes fails. */
public class MultiPartHttpRequest {
    private final Vector files = new Vector();

    public MultiPartHttpRequest(HttpServletRequest request, int maxBytes) throws UploadException {
        // No item can pass the threshold, so none is written to disk.
        ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory(maxBytes, null));
        // The limit covers the whole request, not each file; a larger request makes parseRequest
        // throw, and that becomes an UploadException.
        upload.setSizeMax(maxBytes);
        try {
            for (Iterator i = upload.parseRequest(request).iterator(); i.hasNext();) {
                FileItem item = (FileItem) i.next();
                if (!item.isFormField()) {
                    files.add(new UploadedFile(item.getName(), item.getContentType(), item.get()));
                }
            }
        } catch (FileUploadException e) {
            throw new UploadException(e);
        }
    }

    /**
     * Gives a new enumeration on each call, so the files can be walked more than once.
     */
    public Enumeration getFiles() {
        return files.elements();
    }
}
