package cat.cis.tuf.common.adhoc;

/** A query built at run time from filters. */
public interface Query {
    /**
     * Whether any filter is set, and so whether there is a condition.
     */
    boolean hasFilter();

    /** The filters as one condition, to follow " where ". */
    String getQueryString();
}
