package cat.cis.tuf.server.persistence.jdbc.transparent;

import java.util.Enumeration;

import cat.cis.tuf.common.persistence.PersistenceException;

/** What a persistent object and the business object wrapping it can do; the load-all methods yield business objects. */
public interface Persistable {
    void load() throws PersistenceException;

    void save() throws PersistenceException;

    void delete() throws PersistenceException;

    /**
     * Every stored object, each wrapped as a business object.
     */
    Enumeration loadAll() throws PersistenceException;

    /**
     * Objects matching the properties set on this one.
     */
    Enumeration loadAllLike() throws PersistenceException;

    /**
     * Objects for which every filter of the query holds.
     */
    Enumeration loadAllByQuery(JDBCQuery query) throws PersistenceException;
}
