package cat.cis.tuf.server.upload;

/** One file of a multipart request: the name the client sent, its content type and its bytes. */
public class UploadedFile {
    private final String name;
    private final String contentType;
    private final byte[] data;

    UploadedFile(String name, String contentType, byte[] data) {
        this.name = name;
        this.contentType = contentType;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        // Returns the array itself, not a copy, so changes to it show in every later call.
        return data;
    }
}
