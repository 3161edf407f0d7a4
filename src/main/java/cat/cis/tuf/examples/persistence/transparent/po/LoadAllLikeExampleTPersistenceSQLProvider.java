package cat.cis.tuf.examples.persistence.transparent.po;

import cat.cis.tuf.common.persistence.Persistent;
import cat.cis.tuf.server.persistence.jdbc.transparent.JDBCColumnSpec;
import cat.cis.tuf.server.persistence.jdbc.transparent.LoadAllLikeSQLProvider;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is a SQL provider for the loadAllLike method for the
 * ExampleTPersistence transparent persistence example class.
 * 
 */

class LoadAllLikeExampleTPersistenceSQLProvider extends
		ExampleTPersistenceSQLProvider implements LoadAllLikeSQLProvider {

	private Persistent target = null;

	/**
	 * The cache is static and shared by all instances. It is filled without synchronization, and
	 * published only once full.
	 */
	private static Hashtable Specs = null;

	/**
	 * Sets the persistent object whose properties form the LIKE criteria.
	 * 
	 * @param target -
	 *            the persistent object providing the criteria
	 */
	public void setTarget(Persistent target) {
		this.target = target;
	}

	/**
	 * Return the <code>JDBCColumnSpec</code>s for a persistent object. We
	 * cache these specs.
	 */
	public Hashtable getColumnSpecs() {

		// Every public field of the schema interface must be a JDBCColumnSpec, or the cast below
		// fails.
		if (Specs == null) {

			Hashtable specs = new Hashtable();

			Field[] f = ExampleTPersistenceSchema.class.getFields();

			for (int i = 0; i < f.length; i++) {
				try {
					specs.put(f[i].getName(), (JDBCColumnSpec) f[i].get(null));
				} catch (IllegalAccessException iae) {
					throw new IllegalAccessError(iae.getMessage());
				}
			}
			Specs = specs;
		}

		return Specs;
	}

	/**
	 * Return the read query to be executed
	 * 
	 * @return String
	 */

	public String getReadQuery() {

		StringBuffer sb = new StringBuffer(
				"select ID, DESCRIPTION from WEBSPHERE_1.TUF_PERSISTENCE where ");
		// If the target has no properties set, the query ends in a bare "where " and is invalid.
		sb.append(getReadQueryWhereClause());
		sb.append("");

		return sb.toString();
	}

	/**
	 * Construct a where clause from the properties of the target persistent
	 * object.
	 * 
	 * @return String
	 */
	public String getReadQueryWhereClause() {

		StringBuffer sb = new StringBuffer();

		Enumeration propertyNames = target.getPropertyNames();

		while (propertyNames.hasMoreElements()) {

			// A property with no schema field of the same upper-cased name gives a null spec, and
			// the call then throws a NullPointerException.
			sb.append(((JDBCColumnSpec) (getColumnSpecs()
					.get(((String) propertyNames.nextElement()).toUpperCase())))
					.getColumnName());

			sb.append(" LIKE ?");

			if (propertyNames.hasMoreElements()) {
				sb.append(" AND ");
			}
		}

		return sb.toString();
	}

	/**
	 * Add parameters to the prepared statement <code>statement</code> using
	 * values taken from the PersistentObject <code>object</code>.
	 * 
	 * @param statement -
	 *            the prepared statement to be used for this operation
	 * @param object -
	 *            the persistent object providing the required parameters
	 */

	public void mapTo(PreparedStatement statement, Object object)
			throws SQLException {

		ExampleTPersistencePO dto = (ExampleTPersistencePO) object;

		int i = 0;
		String key = null;
		JDBCColumnSpec spec = null;

		// This loop must walk the property names in the same order as the where clause so that
		// each value lands on its own ?. The value is read from the object passed in, not from
		// target.
		Enumeration propertyNames = target.getPropertyNames();

		while (propertyNames.hasMoreElements()) {

			key = (String) propertyNames.nextElement();

			spec = (JDBCColumnSpec) (getColumnSpecs().get(key.toUpperCase()));

			Object property = dto.getProperty(key);

			// Parameters are 1-based, so the pre-increment starts at 1.
			setObject(statement, property, ++i, spec.getType());
		}

	}

}
