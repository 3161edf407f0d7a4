/*
 * Declares the two VARCHAR columns of TUF_PERSISTENCE in schema WEBSPHERE_1 as constants; the
 * insert and delete providers take bind types from them, and the LoadAllLike provider reads them
 * by reflection.
 */
package cat.cis.tuf.examples.persistence.transparent.po;

import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCColumnSpec;
import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCTableSpec;

/**
 * This interface summarizes the schema of the TUF_PERSISTENCE table.
 *  
 */
public interface ExampleTPersistenceSchema {

	/**
	 * Field names must equal the upper-cased property names, because LoadAllLike looks specs up
	 * that way.
	 */
	public static final JDBCColumnSpec ID = new JDBCColumnSpec(
			new JDBCTableSpec("TUF_PERSISTENCE", null, "WEBSPHERE_1"), "ID",
			java.sql.Types.VARCHAR);

	public static final JDBCColumnSpec DESCRIPTION = new JDBCColumnSpec(
			new JDBCTableSpec("TUF_PERSISTENCE", null, "WEBSPHERE_1"),
			"DESCRIPTION", java.sql.Types.VARCHAR);
}
