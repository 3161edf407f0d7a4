<%@ page import="cat.cis.tuf.common.logging.Event,cat.cis.tuf.server.util.TUFServerUtil" %>
<% Event event = (Event) request.getAttribute("event"); %>
<html><head><title>Error</title></head><body>
<h1>An error has occurred</h1>
<p><%= TUFServerUtil.escape(event == null ? null : event.getMessage()) %></p>
<% if (event != null && event.getCause() != null) { %><p><%= TUFServerUtil.escape(event.getCause()) %></p><% } %>
</body></html>
