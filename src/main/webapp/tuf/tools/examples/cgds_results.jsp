<% String title = "CGDS directory results"; %><%@ include file="/WEB-INF/jspf/results.jspf" %>
