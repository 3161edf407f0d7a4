package cat.cis.tuf.examples.persistence.jdbc;

/**
 * This class lets you list the tables in your database and the number of rows in each one.
 */
public class DatabaseTable {

	/**
	 * Stays null until setTableName is called, so a bean built but never filled reports a null
	 * name.
	 */
	private String tableName = null;

	/**
	 * Defaults to zero, which cannot be told apart from a table that really has no rows.
	 */
	private int numOfRows = 0;

	/**
	 * Returns the numOfRows property.
	 * @return int
	 */
	public int getNumOfRows() {
		return numOfRows;
	}

	/**
	 * Returns the tableName property.
	 * @return String
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * Sets the numOfRows property.
	 * @param newNumOfRows The numOfRows to set
	 */
	public void setNumOfRows(int newNumOfRows) {
		numOfRows = newNumOfRows;
	}

	/**
	 * Sets the tableName property.
	 * @param newTableName The tableName to set
	 */
	public void setTableName(String newTableName) {
		tableName = newTableName;
	}

}
