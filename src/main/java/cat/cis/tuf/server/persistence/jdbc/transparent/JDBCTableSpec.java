/*
 * Holds a table name, its alias and its schema name, fixed when the object is built.
 */
package cat.cis.tuf.server.persistence.jdbc.transparent;

/** A table of a schema. */
public class JDBCTableSpec {
    private final String tableName;
    private final String alias;
    private final String schemaName;

    public JDBCTableSpec(String tableName, String alias, String schemaName) {
        this.tableName = tableName;
        this.alias = alias;
        this.schemaName = schemaName;
    }
}
