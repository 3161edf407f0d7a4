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
 * This is a gateway class to be used in the Example TPersistence JDBC Utility package. 
 * It is of the "transparent" persistence style. 
 */
class LoadAllMatchingExampleTPersistenceSQLProvider extends ExampleTPersistenceSQLProvider implements LoadAllLikeSQLProvider {
	/**
	 * Set through setTarget before any query or mapping call; every method below reads its
	 * property names and fails on null.
	 */
	private Persistent target = null;
	private static Hashtable Specs = null;
	/**
	 * Method to set the persistent object from which the property names
	 * are read (to build the WHERE clause and map the arguments).
	 */
	public void setTarget(Persistent target) {
		this.target = target;
	}
	/**
	 * Method to extract the columns from the schema class field by field to use
	 * in the query. A Hashtable is used to store the <i>JDBCColumnSpec</i> objects
	 * that describe each column of the table, for use within the query or usage
	 * of arguments (PreparedStatement). The Hashtable is static and built once,
	 * so it is shared by all instances of this SQLProvider.
	 */
	public Hashtable getColumnSpecs()
	{
		// The table is filled lazily and without locking, so two first callers may each build one;
		// the contents come out the same either way, and each is published only once full.
		if (Specs == null)
		{
			Hashtable specs = new Hashtable();
			Field[] f = ExampleTPersistenceSchema.class.getFields();
			for (int i = 0; i < f.length; i++)
			{
				try {
					// Keys are the public static field names of the schema class, which is why
					// property names are upper-cased before lookup.
					specs.put(f[i].getName(), (JDBCColumnSpec)(f[i]).get(null));
				} catch (IllegalAccessException iae)
				{
					throw new IllegalAccessError(iae.getMessage());
				}
			}
			Specs = specs;
		}
		return Specs;
	}
	/**
	 * Method to obtain the <i>Select</i> statement for retrieving instances of the
	 * <i>ExampleTPersistence</i> matching a sample example.
	 */
	public String getReadQuery() {
		StringBuffer sb = new StringBuffer("select ");
		sb.append("ID");
		sb.append(", ").append("DESCRIPTION");
		sb.append(" from ").append("WEBSPHERE_1").append(".").append("TUF_PERSISTENCE");
		sb.append(" where ").append(getReadQueryWhereClause());
		sb.append("");
		return sb.toString();
	}
	/**
	 * Method to obtain the <i>Where</i> clause for retrieving instances of the
	 * <i>ExampleTPersistence</i> matching a sample example.
	 * Every property name of the target becomes an equality condition, joined with AND.
	 */
	public String getReadQueryWhereClause() {
		StringBuffer sb = new StringBuffer();
		Enumeration e = target.getPropertyNames();
		while (e.hasMoreElements())
		{
			// A property name with no matching schema field makes the lookup return null and this
			// line throw. An empty name list yields an empty clause, leaving the query ending in
			// "where ".
			sb.append(((JDBCColumnSpec)getColumnSpecs().get(((String)e.nextElement()).toUpperCase())).getColumnName()).append(" = ?");
			if (e.hasMoreElements())
				sb.append(" AND ");
		}
		return sb.toString();
	}
	/**
	 * Method to map the attributes of the sample IExampleTPersistence object, maintaining
	 * the correspondance between a schema column and its associated object property.
	 * For every property name of the target the correspondent column (JDBCColumnSpec) is
	 * looked up, and the attribute is set using the proper JDBC method, based on the SQL type. 
	 */
	public void mapTo(PreparedStatement statement, Object writer) throws SQLException {
		ExampleTPersistencePO dto = (ExampleTPersistencePO) writer;
		int counter = 0;
		String s = null;
		JDBCColumnSpec cs = null;
		// The properties are walked in the same enumeration order as in the WHERE clause, so each
		// value lands on the placeholder built for its name.
		for (Enumeration e = target.getPropertyNames(); e.hasMoreElements();)
		{
			s = (String)e.nextElement();
			cs = (JDBCColumnSpec)getColumnSpecs().get(s.toUpperCase());
			// Add the value of this property in the writer as the next argument.
			Object o = dto.getProperty(s);
			// JDBC parameter indexes start at 1, hence the pre-increment.
			setObject(statement, o, ++counter, cs.getType());
		}

	}
}
