package cat.cis.tuf.examples.uow;

import cat.cis.tuf.server.uow.DBBeanQuery;
import cat.cis.tuf.server.uow.DisplayBean;
import cat.cis.tuf.server.uow.UoWException;

/**
 * This bean is used to display the data gathered by the sample Query example.
 *  
 */
public class DisplayExample extends DisplayBean {
	

	public DisplayExample() {
		super();
	}


	/**
	 * Takes over the rows gathered by the query bean so that the JSP only sees this bean.
	 */
	public DisplayExample(DBBeanQuery queryBean) throws UoWException {
		super(queryBean);
	}

	
	/**
	 * Reads the PROJ_ABBR column of the current row; the same pattern holds for the other getters.
	 */
	public String getAbbr() throws UoWException {
		
		String value = null;

		try {
			value = getString("PROJ_ABBR");
		} catch (UoWException e) {
			// Wraps the original failure so that callers see one UoWException carrying the
			// original cause.
			throw new UoWException(e);	
		}
		
		return value;
	}


	public String getDescription() throws UoWException {
		
		String value = null;

		try {
			value = getString("PROJ_DESC");	
		} catch (UoWException e) {
			throw new UoWException(e);	
		}
		
		return value;
		
	}


	/**
	 * Creates an option listing based upon values returned by the query.
	 * 
	 * @return String - Full text of a pull down menu built from the query results.
	 */
	 public String getOptionListing() throws UoWException {

		 StringBuffer sb = new StringBuffer();

		 // Rewinds before looping; the loop then relies on next() to step onto each row.
		 first();
		 while ( next() ) { 
			 sb.append("<option value=\"");
			 // The value of each option is PROJ_ID and the text shown is PROJ_DESC. Neither is
			 // HTML-escaped.
			 sb.append(getProjID());
			 sb.append("\">");
			 sb.append(getDescription());
			 sb.append("</option>");
		 }
		 
		 // Returns an empty string when the query produced no rows.
		 return sb.toString();
	 }
		 

	public String getProjID() throws UoWException {
		
		String value = null;

		try {
			value = getString("PROJ_ID");	
		} catch (UoWException e) {
			throw new UoWException(e);	
		}
		
		return value;
	}


	public String getService() throws UoWException {
		
		String value = null;

		try {
			value = getString("CSSP_SERVICE_TYPE");	
		} catch (UoWException e) {
			throw new UoWException(e);	
		}
		
		return value;
	}
	
}
