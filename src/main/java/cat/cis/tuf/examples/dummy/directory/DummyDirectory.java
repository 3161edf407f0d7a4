package cat.cis.tuf.examples.dummy.directory;

import cat.cis.tuf.common.directory.Attribute;
import cat.cis.tuf.common.directory.DirectoryException;
import cat.cis.tuf.common.directory.DirectoryProvider;
import cat.cis.tuf.common.directory.DirectorySearch;
import cat.cis.tuf.common.directory.Schema;
import cat.cis.tuf.common.persistence.Persistent;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A dummy directory provider.
 * <p>
 * This is an example of an <em>in memory</em> <code>DirectoryProvider</code>.
 */
public class DummyDirectory implements DirectoryProvider {

	/**
	 * Keys are class names from getClass().getName(). Each value is a Vector of the objects
	 * inserted under that exact class, in insertion order.
	 */
	private Hashtable directory = new Hashtable();

	/**
	 * DirectoryProviders should implement the delete behavior.
	 */
	public void delete(Persistent persistent) throws DirectoryException {
		throw new UnsupportedOperationException("delete");
	}

	/**
	 * DirectoryProviders should implement the access to its attributes.
	 */
	public Attribute getAttribute(String name) {
		throw new UnsupportedOperationException("getAttribute");
	}

	/**
	 * DirectoryProviders should implement the search behavior.
	 */
	public Vector getAttributeValue(Attribute attr, String attrValue, Schema schema) throws DirectoryException {
		throw new UnsupportedOperationException("getAttributeValue");
	}

	/**
	 * Retrieves an object instance from the directory, this simple directory
	 * retrieves the first available object of the required class, or null if none was inserted.
	 */
	public Persistent getObject(DirectorySearch ds) throws DirectoryException {
		// The schema instance is used only for its class name. An object stored as a subclass sits
		// under its own name and is not found through its superclass.
		Object dummy = ds.getSchema().getInstance();
		Vector v = (Vector) directory.get(dummy.getClass().getName());
		// A Vector is created only when an element is added to it, and nothing here removes
		// elements, so firstElement cannot throw for a key that exists.
		return v == null ? null : (Persistent) v.firstElement();
	}

	/**
	 * DirectoryProviders should implement the search behavior.
	 */
	public Vector getObjects(DirectorySearch ds) throws DirectoryException {
		throw new UnsupportedOperationException("getObjects");
	}

	/**
	 * Inserts an object in the directory.
	 */
	public void insert(Persistent persistent) throws DirectoryException {
		// The lock makes the check-then-create of the per-class Vector one step. Without it, two
		// first inserts of one class could each put a new Vector, and one element would be lost.
		synchronized (this) {
			Vector v = (Vector) directory.get(persistent.getClass().getName());
			if (v == null) {
				v = new Vector();
				directory.put(persistent.getClass().getName(), v);
			}
			v.add(persistent);
		}
	}

	/**
	 * Updates an object instance in the directory.
	 */
	public void update(Persistent persistent) throws DirectoryException {
		throw new UnsupportedOperationException("update");
	}

	/**
	 * @see cat.cis.tuf.common.directory.DirectoryProvider#getAttribute(java.lang.String, cat.cis.tuf.common.directory.Schema)
	 */
	public Attribute getAttribute(String name, Schema schema) {		
		throw new UnsupportedOperationException("getAttribute");
	}	

}
