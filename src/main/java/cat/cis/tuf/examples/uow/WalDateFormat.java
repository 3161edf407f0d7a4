package cat.cis.tuf.examples.uow;

import cat.cis.tuf.server.uow.UoWException;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * This class utilizes the standard java date formating pack to format
 * dates coming from the JSPs to the Oracle dateformat.
 */

public class WalDateFormat {

	/**
	 * Method genTimestampFromStr.  
	 * This method translates a string formatted 'dd-MMM-yy' into a 
	 * string formatted 'yyyy-MM-dd'.
	 * 
	 * @param dateString 
	 * @return String
	 */
	
		public static String genTimestampFromStr(String dateString)
		 
		 throws UoWException
		 {
		 
		 	// A null input gives a null result, which Date.valueOf in InsertExample rejects.
		 	if ( dateString == null ) return null; 
		 
		 	java.util.Date dt = null;
		 	DateFormat formatter = null;
			StringBuffer sb = null;

			try {
			// Locale.US is fixed so that month names such as "Mar" parse the same way on any
			// server locale.
			formatter = new SimpleDateFormat("dd-MMM-yy", Locale.US);
			// parse is lenient by default, so a value such as 32-Jan-04 rolls over to 01-Feb-04.
			// Two-digit years are placed within about 80 years before and 20 years after the
			// current date.
			dt = formatter.parse ( dateString );

			// This output is the form that java.sql.Date.valueOf expects.
			formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			sb = new StringBuffer ( formatter.format ( dt ) );
			

			} catch( ParseException e ) 
			{
				throw new UoWException("DBBean:genTimestampFromStr:ParseException");
			}
			
			// sb is always set once parsing succeeds, so null only comes from a null input.
			return sb == null ? null : sb.toString();
			
		 }

		 /**
		  * Method genTimestampDisplay 
		  * Utility Method to implement a repetitive function. Used to take a
		  * date and return a string in the form 'dd-MMM-yy'.
		  * 
		  * @param date
		  * @return String
		  */
		 
		 public static String genTimestampDisplay( java.sql.Date date ) 
		 throws UoWException
		 {
				if ( date  == null ) return null; 
		 
				DateFormat formatter = null; 
			  
				try {
			
					// A new formatter is built on every call because SimpleDateFormat is not
					// thread-safe.
					formatter = new SimpleDateFormat("dd-MMM-yy", Locale.US);
		   
				} catch (Exception e) {
			
					throw new UoWException( new StringBuffer("DBBean:genTimestampDisplay:Exception:")
					.append(e.getMessage()).toString());
			
				}
				
				// Produces the display form, for example 2004-03-05 becomes 05-Mar-04.
				return formatter.format( date  );
			}

	
}
