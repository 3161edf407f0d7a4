/*
 * Keeps a registry so that each severity name has one instance: register returns the instance
 * already kept for a name, and the six standard severities are registered as the class loads.
 */
package cat.cis.tuf.common.logging;

import java.io.Serializable;
import java.util.Hashtable;

/** A named level of events; the name selects the handlers of a LoggerConfiguration. */
public class Severity implements Serializable {
    /**
     * Declared before the constants because static fields initialize in text order and register
     * needs this table to exist.
     */
    private static final Hashtable severities = new Hashtable();
    public static final Severity FATAL = register("FATAL");
    public static final Severity WARNING = register("WARNING");
    public static final Severity INFORMATIONAL = register("INFORMATIONAL");
    public static final Severity SUCCESS = register("SUCCESS");
    public static final Severity TRACE = register("TRACE");
    public static final Severity USAGE = register("USAGE");

    private final String name;

    private Severity(String name) {
        this.name = name;
    }

    public static synchronized Severity register(String name) {
        Severity s = getSeverity(name);
        if (s == null) {
            s = new Severity(name);
            severities.put(name, s);
        }
        return s;
    }

    public static Severity getSeverity(String name) {
        return (Severity) severities.get(name);
    }

    public String toString() {
        return name;
    }
}
