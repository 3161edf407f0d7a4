<html><head><title>Exception handler test</title></head><body>
<h1>Exception handler test</h1>
<form method="post" action="<%= request.getContextPath() %>/servlet/cat.cis.tuf.examples.EventExceptionTestServlet">
<select name="TESTCASE">
<option value="doCase1">doCase1: error page, no cause</option>
<option value="doCase2">doCase2: error page, NullPointerException</option>
<option value="doCase3">doCase3: status 300</option>
<option value="doCase4">doCase4: uncaught NullPointerException</option>
<option value="doCase5">doCase5: status 500, caught exception</option>
</select>
<input type="submit" value="Run">
</form>
</body></html>
