package cat.cis.tuf.examples.persistence.transparent.vo;

/**
 * Plain value object holding the two properties; both start as null.
 */
public class ExampleTPersistenceVO implements IExampleTPersistence {

	private String id = null;
	private String description = null;
/**
 * Returns the id.
 * @return String
 */
public String getId() {
	return id;
}

/**
 * Sets the id.
 * @param id The id to set
 */
public void setId(String id) {
	this.id = id;
}

/**
 * Returns the description.
 * @return String
 */
public String getDescription() {
	return description;
}

/**
 * Sets the description.
 * @param description The description to set
 */
public void setDescription(String description) {
	this.description = description;
}

}
