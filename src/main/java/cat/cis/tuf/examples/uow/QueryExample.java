package cat.cis.tuf.examples.uow;

import cat.cis.tuf.server.uow.DBBeanQuery;
import cat.cis.tuf.server.uow.UoWException;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This Query example returns data for every entry in the wal project table
 * that corresponds with a provided project status ID.
 * 
 */
public class QueryExample extends DBBeanQuery {

    
	/**
	 * The index of the only ? placeholder in SQLSTMT.
	 */
	public static final int WAL_PROJECT_PROJ_STATUS_CD = 1;
	
	
	public static final String SQLSTMT =
		"Select PROJ_ID, PROJ_DESC, PROJ_ABBR, CSSP_SERVICE_TYPE " +
		"FROM WAL_PROJECT " +
		"WHERE PROJ_STATUS_CD = ?";
	

    
	protected void initialize() {
		// This is where we initialize any data for 'this' bean.
		setSQLString( SQLSTMT );
	}


	protected void prepareSQL( PreparedStatement pstmt ) 
	 	throws SQLException, UoWException
	 {
		if ( pstmt == null )
		{  
		   throw new UoWException("QueryExample:prepareSQL:Reference to prepared statement is null.");
		}
		   
		 try 
		 {
			 // The status code comes in as a string and is bound as a number. Null input fails
			 // with NullPointerException, which this catch does not handle.
			 pstmt.setBigDecimal( WAL_PROJECT_PROJ_STATUS_CD,  
									 new BigDecimal ( getParameter( WAL_PROJECT_PROJ_STATUS_CD ) ) );
			 
		 } catch( NumberFormatException nfe ) 
		 {
		 	// Only a non-numeric status code is turned into a UoWException here.
		 	throw new UoWException("QueryExample:prepareSQL:NumberFormatException discovered.");			
		 }
	}

}
