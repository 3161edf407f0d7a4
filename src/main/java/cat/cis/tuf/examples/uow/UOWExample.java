package cat.cis.tuf.examples.uow;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.uow.UnitOfWork;
import cat.cis.tuf.server.uow.UoWException;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * UOWExample
 * 
 * An example of how to use the Unit of Work Framework. Please note that the
 * changes here have been made in-line and if used in a production environment
 * you need to setup your access in GETs and POSTs separately to provide
 * different access rights. 
 */

public class UOWExample extends HttpServlet implements Serializable {

	public void doGet(   HttpServletRequest request,
						 HttpServletResponse response
						)
		throws ServletException, IOException {

				// GET only shows the input form; the work itself happens on POST.
				getServletContext()
				.getRequestDispatcher("/tuf/uow/uow_inputs.html")
				.forward(request, response);
	}
	
	
	
	public void doPost( 
			  HttpServletRequest request, HttpServletResponse response )
			throws ServletException, IOException
	{
		// POST handling is delegated to performTask.
		performTask( request, response );
	}
	
	
	
	public void performTask(
								HttpServletRequest request,
								HttpServletResponse response
							)
		throws ServletException, IOException
	{
		try
		{
			QueryExample impQuery = new QueryExample();
			InsertExample insertQuery = new InsertExample();
			
			
			// Get the parameters and pass to the setParameter methods
			// for this inner query bean for later conversion by the 
			// vendor driver.
			impQuery.setParameter(QueryExample.WAL_PROJECT_PROJ_STATUS_CD, 
								   request.getParameter("statusCode")  );
			// Parameters can be set in any order, since each one is keyed by its placeholder
			// index.
			insertQuery.setParameter( 
					InsertExample.WAL_AQA_START_PHASE_TYPE, 
					request.getParameter("phaseType") );

			//	Get the parameters and pass to the setParameter method
			// 	for this inner Insert bean for later conversion by the vendor driver.	
			insertQuery.setParameter( 
									InsertExample.WAL_AQA_START_PROJ_ID,
									request.getParameter("projectID") 
									);
			insertQuery.setParameter( 
									InsertExample.WAL_AQA_START_START_DT, 
									request.getParameter("startDate")
									);
			
			//	Create the Unit of Work (UOW) with an application name,
			//	a unique integer ID and a program name.
			
			UnitOfWork myUOW = new UnitOfWork( "wal", Counter.getNext(), "MyServletNameHere" );
			
			// Add the sub-tasks to the queue.
			myUOW.addWorkItem(insertQuery);
			// The items are added in this order, so the insert is queued ahead of the query. The
			// query's results can therefore include the new row if the project matches the status
			// code.
			myUOW.addWorkItem(impQuery);

			//	Once we have all the work items added in, submit the UOW to the database.
			myUOW.execute();
			
			//	When sending a simple query bean up to the JSP tier, please retain all of the
			//	data inside of a 'Display' bean. 
			DisplayExample deb = new DisplayExample(impQuery);

			//	We push the updated UOW/Query back to the JSP tier via the
			//	request object. Please send in deb (Display Bean)
			//	object only!!!
			request.setAttribute( "impQuery", deb );
			
			// 	We forward this request to a JSP page for later display, it
			//	will get the request object, and any data contained here in.
			RequestDispatcher dispacther =
			 getServletContext().getRequestDispatcher("/adei/test/uowExample.jsp");
			
			// Forward the request to the URL.
			dispacther.forward(request, response);
		
		} catch( SQLException sqlErr ) 
		{
			// Step 1: Handling a SQL type of exception, this has
			// to do with some manner of error occurring in the
			// low-level access tier.			
			FatalEvent ev = new FatalEvent( 
											"Example",
											Counter.getNext(), 
											"UOWExample",
											"performTask",
											"SQL error encountered."
											);
			// Both SQL and UoW failures are turned into a FatalEvent that the framework renders. A
			// fresh Counter value tags each event.
			TUFServerUtil.getInstance().handleException(getServletContext(), request, response, ev);
			
		} catch( UoWException uowErr ) 
		{
			// Step 2: Handling a Unit of Work type of
			// exception, this is has to do some manner 
			// of error with a bean setup or configuration
			// or with high-level failure with data to
			// query or insert.
			FatalEvent ev = new FatalEvent( 
											"Example",
											Counter.getNext(), 
											"UOWExample",
											"performTask",
											"UoW error encountered."
											);
			// Here the UoW failure is not attached to the event; only the message is kept.
			TUFServerUtil.getInstance().handleException(getServletContext(), request, response, ev);
			
		} catch( Throwable theException ) 
		{
			// Step 3: Handle any other exception thrown
			// around this tier.
			theException.printStackTrace();
			FatalEvent ev = new FatalEvent("Example", Counter.getNext(), "UOWExample", "performTask",
											"Unexpected error encountered.", theException);
			TUFServerUtil.getInstance().handleException(getServletContext(), request, response, ev);
		}
		
} // end of performTask
	

} // end of UOWExample
