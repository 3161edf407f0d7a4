package cat.cis.tuf.examples.connmgr;

import cat.cis.tuf.common.directory.Person;
import cat.cis.tuf.common.directory.PersonFactory;
import cat.cis.tuf.common.logging.UsageEvent;
import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.connector.jdbc.DBConnection;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: TestConnValidator</p>
 * <p>Description: Test the connection validation process.</p>
 */
public class TestConnValidator extends HttpServlet
{
	private final String servletName = "TestConnValidator";
	
	/**
	 * Handle HTTP GET requests.
	 */
    public void doGet( HttpServletRequest req, HttpServletResponse res )
        throws ServletException, IOException
    {
    	//Get the Request ID
    	int requestID = Counter.getNext();

    	//Set the content type
        res.setContentType( "text/plain" );

		//Create the servlets writer object
        PrintWriter out  = res.getWriter();

        //Provide an error handler
    	try
    	{
			//Allocate a connection
            DBConnection conn = null;
			
			//Capture the acquisition start and end times			
    		long elapsed = 0;
			// Only pool allocation is timed; freeing the connection and the person lookup fall
			// outside the measured interval.
			long ts = System.currentTimeMillis();

			//Acquire a connection
			conn = (DBConnection)PoolManager.getCurrent().allocate( "tuf", requestID );

			//Get the elapsed ms for the connection acquisition
			elapsed = System.currentTimeMillis() - ts;

    		//Free it
			if( conn!=null )
				conn.free();

			//Get the person adapter and call it
			Person p = PersonFactory.getInstance().getPersonByLogonId( "sampleuser" );

			//Create a usage and log it.
			out.print( new UsageEvent( "tuf", requestID, servletName, p, elapsed ) );

			// Reached only if allocation and the person lookup both succeed; otherwise the stack
			// trace is the response body.
			out.println( "\nDone!" );
		}
		catch( Exception e )
		{
			// The stack trace goes to the client response, not to the server log.
			e.printStackTrace( out );
		}

		// Runs after both the success and the exception paths, but an Error thrown earlier would
		// skip it.
		out.flush();
		out.close();
	}	
}
