package cat.cis.tuf.server.persistence.jdbc.transparent;

import cat.cis.tuf.common.persistence.Persistent;

/** A provider whose query is built from the properties set on a target object. */
public interface LoadAllLikeSQLProvider {
    /**
     * The read query is built from the properties set on this target.
     */
    void setTarget(Persistent target);
}
