package cat.cis.tuf.examples.connmgr;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.logging.InformationalEvent;
import cat.cis.tuf.common.logging.TraceEvent;
import cat.cis.tuf.common.logging.WarningEvent;
import cat.cis.tuf.common.pool.PoolException;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.connector.jdbc.DBConnection;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Lists the tables in a pool's schema and, for each table, runs a background query for its column
 * names.
 */
class TestDBConnectionManager
{
	private String poolName = DEFAULT_POOL_NAME;
	private String servletName = "TestDBConnectionManager";

	//Class constants
	private static final String DEFAULT_POOL_NAME = "tuf-oracle-drivermanager";
	private static final long QUERY_TIME_OUT = 2500L;

	public TestDBConnectionManager()
	{
	}

	public TestDBConnectionManager( String pool )
	{
		// A null pool name, as from a missing request parameter, falls back to the default pool.
		if( pool == null )
			pool = DEFAULT_POOL_NAME;
		
		poolName = pool;		
	}

	private void doDetailQuery( final String tableName )
	{
		// Each table gets its own thread and request ID, so detail queries run concurrently and
		// may finish after the caller returns.
		Thread t = new Thread()
		{
			public void run()
			{
				//Quotes in the table name are doubled to keep the literal intact
				execQuery(	"SELECT COLUMN_NAME FROM USER_TAB_COLUMNS WHERE TABLE_NAME = '" +
							tableName.replace( "'", "''" ) + "'",
							Counter.getNext(),
							true );
			}
		};

		t.start();
	}

  	/**
  	 * Performs an SQL query via the connection manager.
  	 */
	protected void execQuery( String sql, int requestID, boolean done )
	{
		//trace the method
		new TraceEvent( "tuf", requestID, servletName, "execQuery", true );

 		//Log the query
		new InformationalEvent( "tuf", requestID, servletName, "execQuery", sql );

		//Handle to the connection
		DBConnection conn = null;
		// Declared outside the try so the finally block can close whatever was opened before a
		// failure.
		Statement   stmt = null;
		ResultSet     rs = null;

		try
		{
			//Try to allocate a connection
			conn = (DBConnection)PoolManager.getCurrent().allocate( poolName, requestID, QUERY_TIME_OUT );
			
			//Create the statement
			stmt = conn.createStatement();
		
			//Execute the query and parse the results
			rs = stmt.executeQuery( sql );
			// When done is false, each row starts a detail query that allocates its own connection
			// while this one is still held.
			parseResultSet( rs, requestID, done );

			//Close the result set process
			rs.close();
			// These explicit closes are repeated in finally; a second close is caught and ignored
			// there.
			stmt.close();
		}
		catch( PoolException pe )
		{
			//Exception type thrown by the connection manager.
			new WarningEvent( "tuf", requestID, servletName, "execQuery", 
				"Could not allocate a connection, exception = " + pe.toString() );
		}
		catch( SQLException ex )
		{
			// Logs every chained SQLException before the connection is removed from the pool.
			processSQLException( ex, requestID );
			
			//Remove this connection, it caused an exception
			conn.remove();
		}
		finally
		{
			//Close the result set
			if( rs != null )
			{
				try
				{
					rs.close();
				}
				catch( SQLException e )
				{
				}
			}
		
			//Close the statement
			if( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch( SQLException e )
				{
				}
			}
			
			//Free the connection
			if( conn != null )
			{
				// Runs even after remove() on the SQL error path, so the connection is both
				// removed and freed.
				conn.free();
			}
		}
		
		//trace the method
		new TraceEvent( "tuf", requestID, servletName, "execQuery", false );
	}

	/**
	 * Logs each row of the result set, or runs a detail query for each row.
	 *
	 * @param	rs			Input ResultSet
	 * @param	requestID	Request ID
	 */
	protected void parseResultSet( 	ResultSet rs, int requestID, boolean done ) 
	{
		//trace the method
		new TraceEvent( "tuf", requestID, servletName, "parseResultSet", true );

		try
		{
			// Get meta-data from database
			ResultSetMetaData rsMetaData = rs.getMetaData();
			
			// Get number of columns in the result set
			int numColumns = rsMetaData.getColumnCount();
			
			// Build one line per row
			StringBuffer sb = null;

			// An empty result set skips the loop and logs nothing.
			boolean hasData = rs.next();

			while( hasData )
			{
				//Reinstantiate for successive iterations.
				sb = new StringBuffer();

				// JDBC columns are 1-based; three columns a, b, c give the line "a, b, c".
				for( int i=1; i<=numColumns; i++ )
				{
					// A SQL NULL value is appended as the text "null".
					sb.append( rs.getString(i) );
					if( i < numColumns )
						sb.append( ", " );
				}

				// On the table listing each row holds a single column, so the joined line is taken
				// as the table name.
				if( done )
				{
					//Log the result(s)
					new InformationalEvent( "tuf", requestID, servletName, "parseResultSet", sb.toString() );
				}
				else
				{
					//Execute a query to retrieve column names for the above table
					doDetailQuery( sb.toString() );
				}

				//Go to the next row
				hasData = rs.next();
			}
		}
		catch( SQLException ex )
		{
			//Parse
			processSQLException( ex, requestID );
		}

		//trace the method
		new TraceEvent( "tuf", requestID, servletName, "parseResultSet", false );		
	}
	
	//Parse any SQL exception
	protected void processSQLException( SQLException ex, int requestID ) 
	{
		StringBuffer sb = new StringBuffer();

		// Walks the chain of linked exceptions so none of the driver's messages are lost.
		for (SQLException e = ex; e != null; e = e.getNextException())
		{
			sb.append( "SQLState: " + e.getSQLState() );
			sb.append( " Message: " + e.getMessage() );
			sb.append( " Vendor Code: " + e.getErrorCode() );
		}
		
		new FatalEvent( "tuf", requestID, servletName, "processSQLException", sb.toString() );
	}
}
