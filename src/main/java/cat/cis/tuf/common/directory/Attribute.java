package cat.cis.tuf.common.directory;

import java.io.Serializable;

/** An attribute of directory entries, by its LDAP name. */
public class Attribute implements Serializable {
    private final String name;

    /**
     * There is no equals: Attributes compare by reference, so use the shared constants.
     */
    public Attribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
