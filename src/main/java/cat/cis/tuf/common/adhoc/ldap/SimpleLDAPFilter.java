/*
 * Holds one attribute and value pair; DirectorySearch turns each into an (attribute={i}) term and
 * passes the value as argument i.
 */
package cat.cis.tuf.common.adhoc.ldap;

import cat.cis.tuf.common.directory.Attribute;

/** Matches the entries whose attribute equals the value. */
public class SimpleLDAPFilter {
    private final Attribute attribute;
    private final String value;

    public SimpleLDAPFilter(Attribute attribute, String value) {
        this.attribute = attribute;
        this.value = value;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }
}
