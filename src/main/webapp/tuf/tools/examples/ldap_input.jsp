<html><head><title>Directory search</title></head><body>
<h1>Directory search</h1>
<%-- An empty name is not sent, so that the search leaves it out. --%>
<form method="post" action="<%= request.getContextPath() %>/servlet/cat.cis.tuf.examples.LDAPConnectorTestServlet"
      onsubmit="this.firstname.disabled = !this.firstname.value; this.lastname.disabled = !this.lastname.value;">
<p>First name: <input name="firstname"></p>
<p>Last name: <input name="lastname"></p>
<p>Directory: <select name="DIRECTORY"><option value="CWS">CWS</option><option value="CGDS" selected>CGDS</option></select></p>
<input type="submit" value="Search">
</form>
</body></html>
