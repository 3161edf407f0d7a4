package cat.cis.tuf.common.directory;

import java.io.Serializable;

/** A directory: the attributes of its people, the kind of Person it holds and its settings (pool). */
public abstract class Schema implements Serializable {
    /**
     * Shared instances that getSchema returns, and the default of DirectorySearch.
     */
    public static final Schema CWS = new CWS();
    public static final Schema CGDS = new CGDS();

    /** The prefix of this directory's settings in cat.cis.tuf.common.directory.DirectoryParameters. */
    public abstract String getPool();

    /** A new, empty Person of this directory. */
    public abstract Object getInstance();

    /** The attributes read from and written to this directory. */
    public abstract Attribute[] getAttributes();
}
