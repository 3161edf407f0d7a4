package cat.cis.tuf.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TUFUtils {
    private static final TUFUtils instance = new TUFUtils();

    public static TUFUtils getInstance() {
        return instance;
    }

    /** The throwable and its stack trace, as text. */
    public String generateExceptionDetails(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public String getTempDirRoot() {
        return System.getProperty("java.io.tmpdir");
    }
}
