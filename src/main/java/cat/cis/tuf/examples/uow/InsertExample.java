package cat.cis.tuf.examples.uow;

import cat.cis.tuf.server.uow.DBBeanUpdate;
import cat.cis.tuf.server.uow.UoWException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This example Insert bean adds a row to the WAL AQA Start table. The values come 
 * from the input html page. Please note that the date information coming from the web pages 
 * must be converted via the WalDateFormat.genTimestampFromStr.
 */	

public class InsertExample extends DBBeanUpdate {

	/**
	 * These indexes match the order of the ? placeholders in SQLSTMT, starting at 1.
	 */
	public static final int WAL_AQA_START_PROJ_ID = 1;
	public static final int WAL_AQA_START_PHASE_TYPE = 2;
	public static final int WAL_AQA_START_START_DT = 3;
	
	public static final String SQLSTMT =
		"INSERT INTO WEBSPHERE.WAL_AQA_START ( PROJ_ID, PHASE_TYPE, START_DT ) VALUES ( ?, ?, ? )";

	
	protected void initialize() 
	{
		// Must run before the statement is prepared, so that the framework knows which SQL to
		// bind.
		setSQLString( SQLSTMT );		
	}
	
	
	/*
	 * The values from the Web are in string formats, the DB stores them
	 * as numbers and dates. This coversion is accomplished in this method.
	 */
	 protected void prepareSQL( PreparedStatement pstmt ) 
	 	throws SQLException, UoWException
	 {
		if ( pstmt == null )
		{  
		   throw new UoWException("InsertExamples:prepareSQL:Reference to prepared statement is null.");
		}
		   
		 try 
		 {
			 // Project id and phase type arrive as strings and are bound as numbers, so
			 // non-numeric input fails here.
			 pstmt.setBigDecimal( WAL_AQA_START_PROJ_ID,  new BigDecimal ( getParameter(WAL_AQA_START_PROJ_ID) ) );
			 pstmt.setBigDecimal( WAL_AQA_START_PHASE_TYPE,  new BigDecimal ( getParameter(WAL_AQA_START_PHASE_TYPE) ) ); 
			 // The date must be given as dd-MMM-yy, for example 05-Mar-04. It is turned into
			 // 2004-03-05, which is the form Date.valueOf accepts.
			 pstmt.setDate( WAL_AQA_START_START_DT, Date.valueOf (
			 			 WalDateFormat.genTimestampFromStr ( getParameter(WAL_AQA_START_START_DT) ) ) );
		 } catch( Exception e ) 
		 {
		 	// Every failure, including a date that will not parse or a missing value, is reported
		 	// with this same message.
		 	throw new UoWException("InsertExamples:prepareSQL:NumberFormatException discovered.");			
		 }
	}
}
