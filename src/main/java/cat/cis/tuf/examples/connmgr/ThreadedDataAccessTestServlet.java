package cat.cis.tuf.examples.connmgr;

import cat.cis.tuf.common.directory.PersonFactory;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.logging.TraceEvent;
import cat.cis.tuf.common.logging.UsageEvent;
import cat.cis.tuf.common.util.Counter;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs the table listing against the requested pool and logs usage with the elapsed time.
 */
public class ThreadedDataAccessTestServlet extends HttpServlet
{
	private final String servletName = "ThreadedDataAccessTestServlet";
	
	public void doGet( HttpServletRequest req, HttpServletResponse res )
        throws ServletException, IOException
    {
    	//Allocate a server request ID
    	int requestID = Counter.getNext();

		//Capture the start time
		long ts = System.currentTimeMillis();
		
		//trace the method
		new TraceEvent( "tuf", requestID, servletName, "doGet", true );

		//Set the content type
		res.setContentType("text/plain");

		//Create the servlets writer object
		PrintWriter out  = res.getWriter();

		//Provide an error handler
		try
		{
			//Get the pool name to use.
			TestDBConnectionManager t = new TestDBConnectionManager( req.getParameter( "poolName") );
			// done is false, so each table found starts a detail thread; "Done!" may print before
			// those threads finish.
			t.execQuery( "SELECT TABLE_NAME FROM USER_TABLES", Counter.getNext(), false );

			out.println( "Done!" );
		}
		catch( Exception e )
		{
			// Errors go both to the client response and to the fatal log.
			e.printStackTrace( out );
			new FatalEvent( "tuf", requestID, servletName, "doGet", 
								"An unhandled exception has ocurred executing the request: " + e, e );
		}
		finally
		{
			// Closes the response before usage logging, so a slow directory lookup does not delay
			// the client.
			if( out != null ) out.flush();
			if( out != null ) out.close();				
		}

		//Log the usage of the service
		try
		{
			//Log the usage event... permit the throwing of an exception...
			new UsageEvent( "tuf", requestID, servletName, PersonFactory.getInstance().getPersonByLogonId( "sampleuser" ), System.currentTimeMillis() - ts );
		}
		catch( Throwable t )
		{
			//The CGDS/SEI could very well be down... so produce a FatalEvent!
			new FatalEvent( "tuf", requestID, servletName, "doGet", "CGDS Exception.", t );
		}

		//trace the method
		new TraceEvent( "tuf", requestID, servletName, "doGet", false );
	}
}
