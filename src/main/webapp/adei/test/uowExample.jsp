<%@ page import="cat.cis.tuf.examples.uow.DisplayExample,cat.cis.tuf.server.util.TUFServerUtil" %>
<% DisplayExample projects = (DisplayExample) request.getAttribute("impQuery"); %>
<html><head><title>Unit of work</title></head><body>
<h1>Projects of status <%= TUFServerUtil.escape(request.getParameter("statusCode")) %></h1>
<table border="1"><tr><th>Id</th><th>Abbreviation</th><th>Description</th><th>Service</th></tr>
<% for (projects.first(); projects.next();) { %>
<tr><td><%= TUFServerUtil.escape(projects.getProjID()) %></td><td><%= TUFServerUtil.escape(projects.getAbbr()) %></td><td><%= TUFServerUtil.escape(projects.getDescription()) %></td><td><%= TUFServerUtil.escape(projects.getService()) %></td></tr>
<% } %>
</table>
<p>Project: <select name="project"><%= projects.getOptionListing() %></select></p>
<p><a href="/servlet/cat.cis.tuf.examples.uow.UOWExample">Back to the form</a></p>
</body></html>
