package cat.cis.tuf.server.resultpager;

import java.util.Vector;

/** Turns a Vector of data objects into pages as a PageSpec describes. */
public class ResultHandler {
    private final Vector data;
    private final PageSpec spec;

    public ResultHandler(Vector data, PageSpec spec) {
        this.data = data;
        this.spec = spec;
    }

    /** The pages, sorted by the spec's sort column, at the first page. */
    public PageIterator createPages() {
        // Each call builds a new iterator with its own copy of the data, sorted again.
        return new PageIterator(data, spec);
    }
}
