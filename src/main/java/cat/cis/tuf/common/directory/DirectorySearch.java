package cat.cis.tuf.common.directory;

import java.util.Vector;

import cat.cis.tuf.common.adhoc.ldap.SimpleLDAPFilter;

/** A search of one directory (CGDS unless set) for the people that match all its filters. */
public class DirectorySearch {
    private Schema schema = Schema.CGDS;
    private final Vector filters = new Vector();

    public Schema getSchema() {
        return schema;
    }

    public void setSchema(Schema schema) {
        this.schema = schema;
    }

    public void addFilter(SimpleLDAPFilter filter) {
        filters.add(filter);
    }

    /** The LDAP filter, with the value of filter i as the argument {i}. */
    public String getFilter() {
        // Example: one filter on cn with value Smith gives (&(uid=*)(cn={0})). The uid=* term
        // keeps only entries with a logon id; with no filters it matches them all.
        StringBuffer filter = new StringBuffer("(&(" + PersonSchema.LOGON_ID + "=*)");
        for (int i = 0; i < filters.size(); i++) {
            filter.append("(" + ((SimpleLDAPFilter) filters.get(i)).getAttribute() + "={" + i + "})");
        }
        return filter.append(")").toString();
    }

    /**
     * In the same order as getFilter's {i}. JNDI escapes each value, so the values match
     * literally.
     */
    public Object[] getFilterArguments() {
        Object[] args = new Object[filters.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = ((SimpleLDAPFilter) filters.get(i)).getValue();
        }
        return args;
    }
}
