<%@ page contentType="text/html; charset=UTF-8" import="java.util.Calendar,java.util.Vector,cat.cis.tuf.server.calendar.event.CalendarEvent,cat.cis.tuf.server.calendar.event.EventCalendarModel,cat.cis.tuf.server.util.i18n.Localizer,cat.cis.tuf.server.util.TUFServerUtil" %>
<%-- A month grid of the session's "eventCalendarModel": the current month, moved by parameter "offset" (months). --%>
<% EventCalendarModel model = (EventCalendarModel) session.getAttribute("eventCalendarModel");
   Localizer l = new Localizer(model.getSpecification().getMessagesBundle(), request.getHeader("Accept-Language"));
   int offset = request.getParameter("offset") == null ? 0 : Integer.parseInt(request.getParameter("offset"));
   String self = request.getContextPath() + "/tuf/calendar/event/planner_frame.jsp?offset=";
   Calendar day = Calendar.getInstance();
   day.set(Calendar.DAY_OF_MONTH, 1);
   day.add(Calendar.MONTH, offset);
   int month = day.get(Calendar.MONTH);
   int year = day.get(Calendar.YEAR);
   day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK)); %>
<html><head><title><%= l.getString("title") %></title></head><body>
<h1><%= l.getString("title") %></h1>
<p><a href="<%= self + (offset - 1) %>"><%= l.getString("previous") %></a> | <b><%= l.getString("month" + month) %> <%= year %></b> | <a href="<%= self + (offset + 1) %>"><%= l.getString("next") %></a></p>
<table border="1" width="100%"><tr><% for (int d = 1; d <= 7; d++) { %><th><%= l.getString("day" + d) %></th><% } %></tr>
<% do { %><tr>
<% for (int d = 0; d < 7; d++, day.add(Calendar.DAY_OF_MONTH, 1)) { %><td valign="top" height="70"><% if (day.get(Calendar.MONTH) == month) { %><b><%= day.get(Calendar.DAY_OF_MONTH) %></b><%
     Vector events = model.getEvents(day);
     for (int i = 0; i < events.size(); i++) { CalendarEvent e = (CalendarEvent) events.elementAt(i); %><div style="background-color: <%= TUFServerUtil.escape(e.getViewColor()) %>"><a href="<%= e.getEventUrl() == null ? "#" : TUFServerUtil.escape(e.getEventUrl()) %>"<%= e.getTargetWindow() == null ? "" : " target=\"" + TUFServerUtil.escape(e.getTargetWindow()) + "\"" %>><%= e.getEventUrl() == null ? "&bull;" : TUFServerUtil.escape(e.getEventUrl()) %></a></div><% } } %></td>
<% } %></tr>
<% } while (day.get(Calendar.MONTH) == month); %>
</table>
</body></html>
