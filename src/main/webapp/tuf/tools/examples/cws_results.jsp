<% String title = "CWS directory results"; %><%@ include file="/WEB-INF/jspf/results.jspf" %>
