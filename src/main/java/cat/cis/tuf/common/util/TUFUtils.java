/*
 * Utility helpers reached through one shared instance: they turn a throwable's stack trace into
 * text, name the platform temp directory and copy a resource bundle into a Properties object.
 */
package cat.cis.tuf.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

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

    /** The resource bundle's entries as properties. */
    public Properties getProperties(String bundleName) {
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        Properties properties = new Properties();
        // The keys include those the bundle inherits from its parent bundles, so a locale-specific
        // bundle yields its own entries plus the fallback ones.
        for (Enumeration keys = bundle.getKeys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            properties.setProperty(key, bundle.getString(key));
        }
        return properties;
    }
}
