/*
 * Business objects that pass every persistence call (load, save, delete and the three multi-row
 * loads) straight to a persistent object they hold, which does the database work.
 */
package cat.cis.tuf.server.persistence.jdbc.transparent;

import java.util.Enumeration;

import cat.cis.tuf.common.persistence.PersistenceException;

/** A business object: its persistent object (PO) holds the data and does the persistence. */
public abstract class AbstractBusinessObject implements Persistable {
    private final Persistable po;

    /** Built with a fresh PO from getNewPO(). */
    public AbstractBusinessObject() {
        // This runs during construction, before the subclass's own fields are initialized, so
        // getNewPO() must not rely on them.
        po = getNewPO();
    }

    public AbstractBusinessObject(Persistable po) {
        this.po = po;
    }

    protected abstract Persistable getNewPO();

    protected Persistable getPO() {
        return po;
    }

    public void load() throws PersistenceException {
        po.load();
    }

    public void save() throws PersistenceException {
        po.save();
    }

    public void delete() throws PersistenceException {
        po.delete();
    }

    public Enumeration loadAll() throws PersistenceException {
        return po.loadAll();
    }

    public Enumeration loadAllLike() throws PersistenceException {
        return po.loadAllLike();
    }

    /**
     * The query is handed on unchanged; the filtering and the objects in the enumeration come from
     * the persistent object.
     */
    public Enumeration loadAllByQuery(JDBCQuery query) throws PersistenceException {
        return po.loadAllByQuery(query);
    }
}
