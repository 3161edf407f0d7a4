<%@ page import="java.util.Enumeration,cat.cis.tuf.examples.persistence.jdbc.DatabaseTable,cat.cis.tuf.server.util.TUFServerUtil" %>
<html><head><title>Database tables</title></head><body>
<h1>Database tables</h1>
<table border="1"><tr><th>Table</th><th>Rows</th></tr>
<% for (Enumeration tables = (Enumeration) session.getAttribute("tables"); tables != null && tables.hasMoreElements();) {
     DatabaseTable table = (DatabaseTable) tables.nextElement(); %>
<tr><td><%= TUFServerUtil.escape(table.getTableName()) %></td><td><%= table.getNumOfRows() %></td></tr>
<% } %>
</table>
</body></html>
