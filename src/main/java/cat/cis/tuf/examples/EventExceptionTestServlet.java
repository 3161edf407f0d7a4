/*
 * Exercises several error paths on demand. GET forwards to the exception_handler JSP. POST picks
 * one case by the TESTCASE parameter. Cases 1 and 2 call the handleException overload that takes
 * the servlet context and request. Cases 3 and 5 call the overload that takes an explicit code.
 * Case 4 throws straight out to the container.
 */
package cat.cis.tuf.examples;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EventExceptionTestServlet extends HttpServlet
{

	/**
	 * Does the work of this servlet.
	 */

	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException
	{
		getServletContext().getRequestDispatcher(
			"/tuf/tools/examples/exception_handler.jsp").forward(
			req,
			res);

	}

	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException
	{
		String s = req.getParameter("TESTCASE");	
		
		// A POST without TESTCASE throws NullPointerException here, before any case runs.
		if (s.equals("doCase1"))
		{
			doCase1(req, res);	
		}
		else if (s.equals("doCase2"))
		{
			doCase2(req, res);	
		}
		else if (s.equals("doCase3"))
		{
			doCase3(req, res);	
		}
		else if (s.equals("doCase4"))
		{
			doCase4(req, res);	
		}
		else if (s.equals("doCase5"))
		{
			doCase5(req, res);	
		}
		else
		{
			// Unknown values get a plain message with no error handling call.
			PrintWriter out = res.getWriter();
			out.println("<h1>Illegal test case selected.</h1>");
		}
	}
  private void doCase1(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{
	    // The class and method names in this event are only text stored in it, describing a
	    // driver-loading failure.
	    TUFServerUtil.getInstance().handleException(getServletContext(), req, res,
					 new FatalEvent(
						 "tuf",
						 Counter.getNext(),
						 "DBConnectionManager",
						 "loadDrivers",
						 "No drivers defined in the config file.")); 
	}
private void doCase2(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{
		TUFServerUtil.getInstance().handleException(getServletContext(), req, res,
					 new FatalEvent(
						 "tuf",
						 Counter.getNext(),
						 this.getClass().getName(),
						 "handle",
						 "An exception occurred dispatching request: "
							 + req.getRequestURI(), (new NullPointerException()))); 
	}
private void doCase3(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{
		// Same event as case 2, but handled through the overload that takes an explicit code, 300.
		TUFServerUtil.getInstance().handleException(res,
					 new FatalEvent(
						 "tuf",
						 Counter.getNext(),
						 this.getClass().getName(),
						 "handle",
						 "An exception occurred dispatching request: "
							 + req.getRequestURI(), (new NullPointerException())), 300); 
	}
private void doCase4(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{
		// Not caught in this servlet, so it propagates out of doPost to the container.
		throw new NullPointerException();	
	}
private void doCase5(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{
	    try
		{
		  // getParameterValues returns null when the parameter is absent, so indexing it throws
		  // NullPointerException, which is reported with code 500; if the parameter is present,
		  // nothing is written at all.
		  String[] missingParm = req.getParameterValues("missingParm");
		  case5trim(missingParm[0]); 
		}
		catch (Exception e)
		{
 			TUFServerUtil.getInstance().handleException(res,
					 new FatalEvent(
						 "tuf",
						 Counter.getNext(),
						 this.getClass().getName(),
						 "doCase5",
						 "An exception occurred dispatching request: "
							 + req.getRequestURI(), e), 500); 
		}

	}

private String case5trim(String s)
{
	return s.trim();
}
}
