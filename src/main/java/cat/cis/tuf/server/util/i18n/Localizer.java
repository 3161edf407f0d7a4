package cat.cis.tuf.server.util.i18n;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/** Picks, from an Accept-Language header, the best locale a resource bundle has, and reads its texts. */
public class Localizer {
    /** The language of the base bundle, used when the header is absent or names no language the bundle has. */
    public static final Locale DEFAULT = Locale.ENGLISH;
    /**
     * Without this control a missing bundle would fall back to the JVM's default locale, so the
     * outcome would depend on the server's locale setting.
     */
    private static final ResourceBundle.Control NO_FALLBACK =
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);
    private Locale locale = DEFAULT;
    private ResourceBundle bundle;

    public Localizer(String bundleBaseName, String acceptLanguage) {
        // Starts on the base bundle, so an absent or unusable header still leaves texts to read.
        bundle = ResourceBundle.getBundle(bundleBaseName, Locale.ROOT, NO_FALLBACK);
        double best = 0;
        for (StringTokenizer ranges = new StringTokenizer(acceptLanguage == null ? "" : acceptLanguage, ","); ranges.hasMoreTokens();) {
            String[] parts = ranges.nextToken().trim().split(";");
            double q = 1;
            for (int i = 1; i < parts.length; i++) {
                if (parts[i].trim().startsWith("q=")) {
                    // A q value that is not a number throws NumberFormatException out of the
                    // constructor.
                    q = Double.parseDouble(parts[i].trim().substring(2));
                }
            }
            Locale wanted = Locale.forLanguageTag(parts[0].trim());
            // Only a strictly higher weight replaces the choice, so the first of equally weighted
            // ranges wins. "*" and tags with no language are skipped.
            if (q <= best || wanted.getLanguage().length() == 0) {
                continue;
            }
            // the bundle for the language, or the base bundle when that is the default language
            ResourceBundle found = ResourceBundle.getBundle(bundleBaseName, wanted, NO_FALLBACK);
            // When no bundle has the language, found is the base bundle, whose locale language is
            // empty.
            if (found.getLocale().getLanguage().equals(wanted.getLanguage())) {
                locale = found.getLocale();
            } else if (wanted.getLanguage().equals(DEFAULT.getLanguage())) {
                locale = DEFAULT;
            } else {
                // Leaves best unchanged, so later ranges with a lower q can still be chosen.
                continue;
            }
            bundle = found;
            best = q;
        }
    }

    public Locale getLocale() {
        return locale;
    }

    /** The bundles' texts are sent in UTF-8. */
    public String getCharset() {
        return "UTF-8";
    }

    public ResourceBundle getBundle() {
        return bundle;
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
