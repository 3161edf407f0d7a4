package cat.cis.tuf.examples;

import cat.cis.tuf.common.directory.CWSPerson;
import cat.cis.tuf.common.email.EMailDocument;
import cat.cis.tuf.common.logging.EventDispatcher;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.pool.PoolException;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.connector.jdbc.DBConnection;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Example of using the framework in a command-line application.  This example uses 
 * the database, email, and logging features.
 * 
 */
public class ApplicationExample
{

	// Name of the logging properties.
	private static final String LOG_PROPERTIES = "cat.cis.tuf.server.logging.TUFLoggingParameters";

	/**
	 * Constructor.
	 */
	public ApplicationExample()
	{
		// Starts the event dispatcher; destroy() releases it again, and main pairs the two.
		initialize();
	}
	/**
	 * Destroy any resources owned by this application.
	 */
	private void destroy()
	{
		EventDispatcher.getCurrent().destroy();
	}
	/**
	 * In this method all the work is done.
	 */
	public void doStuff()
	{
		// Get the next request ID.
		int reqId = Counter.getNext();
		// Log a FatalEvent.
		new FatalEvent(
			"tuf", reqId, "ApplicationExample", "doStuff", "This is just an example.");
		System.out.println("ApplicationExample logged a FatalEvent.");
		
		// Perform some database work.
		DBConnection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		// The finally block closes the result set, then the statement, then returns the connection
		// with free(). It runs on success and on either failure.
		try
		{
			// Allocate the connection using the PoolManager class.
			conn = (DBConnection)PoolManager.getCurrent().allocate("tuf", reqId);
			// Create the command to run.
			statement = conn.createStatement();
			// Run it.
			rs = statement.executeQuery("select * from user_tables");

			// In case you are wondering what to do with the result, 
			// look what other Example Tests do, or look at the javadoc and the API for java.sql.
			parseResultSet(rs, reqId);
			System.out.println("ApplicationExample executed a database query.");
		}
		catch (PoolException pe)
		{
			// Log an event indicating the failed connection attempt.
			new FatalEvent(
				"tuf",
				reqId,
				"ApplicationExample",
				"doStuff",
				"Could not allocate a connection.");
		}
		catch (SQLException ex)
		{
			// Remove the connection from the pool - assume it is broken. 
			conn.remove();
			new FatalEvent("tuf", reqId, "ApplicationExample", "doStuff", "Could not query user_tables.", ex);
		}
		finally
		{
			// Close the result set and statement, then return the connection.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e)
				{
					System.out.println(e);
				}
			}

			if (statement != null)
			{
				try
				{
					statement.close();
				}
				catch (SQLException e)
				{
				}
			}

			// Return the connection.
			if (conn != null)
			{
				conn.free();
			}
		}

		// Perform some directory operations.
		try
		{
			// Create a CWS person.
			CWSPerson p = new CWSPerson("put your userid here");
			// Reached only once the CWSPerson constructor returns without throwing. Any failure
			// here or in send is printed and the method carries on.
			System.out.println("ApplicationExample accessed LDAP data.");
			// Send an e-mail to them.
			EMailDocument mail =
				new EMailDocument(
					p.getEmailId(),
					p,
					"Here is the subject",
					"And here is the message content");
			mail.send();
			System.out.println("ApplicationExample send an email.");
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}
	}
	/**
	 * Initialize the application.
	 */
	private void initialize()
	{
		EventDispatcher.getCurrent().initialize();
	}
	/**
	 * Main method, used to start the application.
	 * @param args String[]
	 */
	public static void main(String[] args)
	{
		// Initialize the class and call doStuff().
		ApplicationExample app = new ApplicationExample();
		// Order matters: doStuff needs the dispatcher started in the constructor, and destroy must
		// come before exit.
		app.doStuff();
		// Release the event dispatcher's resources.
		app.destroy();
		// Exit.
		System.exit(0);
	}
	/**
	 *parse the JDBC resultset and prints out the values in the screen
	 */
	protected void parseResultSet (ResultSet resultSet, int id)
	{
	  try
	  {
		ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
		int numCols = resultSetMetaData.getColumnCount();
		// now obtain the column labels and print them
		for (int i=1;i<=numCols;i++) 
		{
		  System.out.print(resultSetMetaData.getColumnLabel(i));
		  System.out.print(", ");
		} 
		System.out.println();
		
		// now obtain the records in the data set
		boolean more = resultSet.next();
		int cnt = 0;
		while (more)
		{
		  if (cnt < 1000) // only display 1000 rows...
		  {
			  // loop through and print the data
			  for (int i=1;i<=numCols;i++) 
			  {
				System.out.print(resultSet.getString(i));
				System.out.print(", ");
			  } // inner for loop
		  }
		  more = resultSet.next();
		  cnt++;
		  System.out.println();
		}
		System.out.println(cnt + " rows(s) returned by the query.");
		// The note appears only when there are more than 1000 rows; exactly 1000 gives no note.
		if (cnt > 1000)
			System.out.print("  [Only the first 1000 rows are displayed.]");
	  }
	  catch (SQLException ex)
	  {
		System.out.println( ex );
	  }
	}

}
