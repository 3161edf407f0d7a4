/*
 * Builds a calendar from up to five events sent as request parameters and forwards the request to
 * a JSP page. Both GET and POST go to performTask. It calls five nearly identical helpers, and
 * each one reads a numbered group of parameters (date, url, color, window) and adds one
 * CalendarEvent to a shared Vector when the date is present. It then creates an EventCalendarModel
 * from the default specification through the CalendarCreator factory, adds the events, stores the
 * specification, list and model in the session, and forwards. Any failure is only printed.
 */
package cat.cis.tuf.examples.calendar;

import cat.cis.tuf.server.calendar.event.CalendarCreator;
import cat.cis.tuf.server.calendar.event.CalendarEvent;
import cat.cis.tuf.server.calendar.event.CalendarSpecification;
import cat.cis.tuf.server.calendar.event.EventCalendarModel;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class TestEventCalendarServlet extends HttpServlet {

	private void addEvent1( Vector events, HttpServletRequest request )
	{
		CalendarEvent e = new CalendarEvent(  );

		String d = request.getParameter( "event1_date" );
		String u = request.getParameter( "event1_url" );
		String c = request.getParameter( "event1_color" );
		String w = request.getParameter( "event1_win" );

		// A missing or empty date skips the whole event, even when url, color or window are given.
		// Those three values can be null, because they are passed on unchecked.
		if( d==null || d.length() < 1 )
			return;

		// valueOf accepts only the yyyy-mm-dd form, for example "2004-03-15". Any other form
		// throws IllegalArgumentException, which ends performTask in its catch, so later helpers
		// never run and nothing is forwarded.
		e.setEventDate( new java.util.Date( java.sql.Date.valueOf( d ).getTime()) );
		e.setEventUrl( u );
		e.setViewColor( c );
		e.setTargetWindow( w );

		events.add( e );
	}

	private void addEvent2( Vector events, HttpServletRequest request )
	{
		CalendarEvent e = new CalendarEvent(  );

		String d = request.getParameter( "event2_date" );
		String u = request.getParameter( "event2_url" );
		String c = request.getParameter( "event2_color" );
		String w = request.getParameter( "event2_win" );

		if( d==null || d.length() < 1 )
			return;

		e.setEventDate( new java.util.Date( java.sql.Date.valueOf( d ).getTime()) );
		e.setEventUrl( u );
		e.setViewColor( c );
		e.setTargetWindow( w );

		events.add( e );
	}

	private void addEvent3( Vector events, HttpServletRequest request )
	{
		CalendarEvent e = new CalendarEvent(  );

		String d = request.getParameter( "event3_date" );
		String u = request.getParameter( "event3_url" );
		String c = request.getParameter( "event3_color" );
		String w = request.getParameter( "event3_win" );

		if( d==null || d.length() < 1 )
			return;

		e.setEventDate( new java.util.Date( java.sql.Date.valueOf( d ).getTime()) );
		e.setEventUrl( u );
		e.setViewColor( c );
		e.setTargetWindow( w );

		events.add( e );
	}

	private void addEvent4( Vector events, HttpServletRequest request )
	{
		CalendarEvent e = new CalendarEvent(  );

		String d = request.getParameter( "event4_date" );
		String u = request.getParameter( "event4_url" );
		String c = request.getParameter( "event4_color" );
		String w = request.getParameter( "event4_win" );

		if( d==null || d.length() < 1 )
			return;

		e.setEventDate( new java.util.Date( java.sql.Date.valueOf( d ).getTime()) );
		e.setEventUrl( u );
		e.setViewColor( c );
		e.setTargetWindow( w );

		events.add( e );
	}

	private void addEvent5( Vector events, HttpServletRequest request )
	{
		CalendarEvent e = new CalendarEvent(  );

		String d = request.getParameter( "event5_date" );
		String u = request.getParameter( "event5_url" );
		String c = request.getParameter( "event5_color" );
		String w = request.getParameter( "event5_win" );

		if( d==null || d.length() < 1 )
			return;

		e.setEventDate( new java.util.Date( java.sql.Date.valueOf( d ).getTime()) );
		e.setEventUrl( u );
		e.setViewColor( c );
		e.setTargetWindow( w );

		events.add( e );
	}

    //Process the HTTP Get request
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
    {
		performTask(request, response);
	}

    //Process the HTTP Post request
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
    {
		performTask(request, response);
	}

    //Main service method for this servlet
    private void performTask(HttpServletRequest request, HttpServletResponse response) 
    {
		Vector events = new Vector();

	    try
		{
			// The call order sets the list order. Skipped events leave no gap, so a request that
			// has only event3_date gives a one-element list.
			addEvent1( events, request );
			addEvent2( events, request );
			addEvent3( events, request );
			addEvent4( events, request );
			addEvent5( events, request );

			//Get the session
			HttpSession session = request.getSession();

			//Get the default CalendarSpecification
			CalendarSpecification cs = CalendarSpecification.getDefault();
		
			//use the factory to create the EventCalendarModel
			CalendarCreator creator = CalendarCreator.getInstance();
			// The model is built before events are added, so the events are added through
			// addEvents and not at creation.
			EventCalendarModel evm = creator.createCalendar(cs);
				
			//Add the events to the EventCalendarModel
			evm.addEvents(events);
				
			//Add the objects to the session
			session.setAttribute("calendarSpec", cs);
			// setAttribute replaces any value stored under the same name by an earlier request in
			// this session, so each submission overwrites the previous calendar.
			session.setAttribute("calendarEvents", events);
			session.setAttribute("eventCalendarModel", evm);
						
			//Forward to the planner frame
			getServletContext().getRequestDispatcher("/tuf/calendar/event/planner_frame.jsp").forward(request, response);
		}
		catch( Throwable t )
		{
			// Exceptions from parsing, session access or forwarding are only printed to the
			// server's error stream, and the client gets no forwarded page.
			t.printStackTrace();
		}
    }
}
