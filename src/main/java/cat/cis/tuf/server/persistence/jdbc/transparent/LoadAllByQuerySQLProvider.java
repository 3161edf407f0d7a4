package cat.cis.tuf.server.persistence.jdbc.transparent;

import cat.cis.tuf.common.adhoc.Query;

/** A provider whose query is built from a Query's filters; setQuery comes before getReadQuery and mapTo. */
public interface LoadAllByQuerySQLProvider {
    /**
     * The read query is built from this query's filters.
     */
    void setQuery(Query query);
}
