<% String title = "Sample results"; %><%@ include file="/WEB-INF/jspf/results.jspf" %>
