package cat.cis.tuf.examples.persistence.transparent.bo;

import cat.cis.tuf.examples.persistence.transparent.po.ExampleTPersistencePO;
import cat.cis.tuf.examples.persistence.transparent.vo.ExampleTPersistenceVO;
import cat.cis.tuf.examples.persistence.transparent.vo.IExampleTPersistence;
import cat.cis.tuf.server.persistence.jdbc.transparent.AbstractBusinessObject;
import cat.cis.tuf.server.persistence.jdbc.transparent.Persistable;

/**
 * Business object that forwards every property to its persistent object through the
 * IExampleTPersistence interface.
 */
public class ExampleTPersistence extends AbstractBusinessObject implements
		IExampleTPersistence, Persistable {

	/**
	 * Returns value of id property
	 * 
	 * @return String
	 */
	public String getId() {
		return ((IExampleTPersistence) getPO()).getId();
	}

	/**
	 * Sets value of id property
	 * 
	 * @param id
	 */
	public void setId(String id) {
		((IExampleTPersistence) getPO()).setId(id);
	}

	/**
	 * Returns value of description property
	 * 
	 * @return String
	 */
	public String getDescription() {
		return ((IExampleTPersistence) getPO()).getDescription();
	}

	/**
	 * Sets value of description property
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		((IExampleTPersistence) getPO()).setDescription(description);
	}

	/**
	 * Return a new instance of the implementation.
	 * 
	 * @return Persistable
	 */
	protected Persistable getNewPO() {
		// The framework calls this when the object is built without a PO, so the default
		// constructor gets a fresh ExampleTPersistencePO.
		return new ExampleTPersistencePO();
	}

	/**
	 * Constructors
	 */

	public ExampleTPersistence() {
		super();
	}

	public ExampleTPersistence(Persistable po) {
		super(po);
	}

	/**
	 * Returns a value object representing the attributes of the
	 * ExampleTPersistence object
	 * 
	 * @return ExampleTPersistenceVO
	 */
	public ExampleTPersistenceVO getValueObject() {
		// The value object is a separate holder filled from the current PO values, and later
		// setters on it do not touch this object.
		ExampleTPersistenceVO vo = new ExampleTPersistenceVO();

		vo.setId(this.getId());
		vo.setDescription(this.getDescription());
		
		return vo;
	}

	/**
	 * Constructor to construct from value object
	 * 
	 * @param vo
	 *            is the value object to use
	 */

	public ExampleTPersistence(ExampleTPersistenceVO vo) {
		// These setters write into the PO that the implicit super() constructor supplies through
		// getNewPO.
		this.setId(vo.getId());
		this.setDescription(vo.getDescription());
	}

}
