/*
 * Declares the string id and description accessors for one record, which ExampleTPersistenceVO
 * implements with plain fields.
 */
package cat.cis.tuf.examples.persistence.transparent.vo;

public interface IExampleTPersistence {

	public String getId();
	public void setId(String newId);
	public String getDescription();
	public void setDescription(String newDescription);

}
