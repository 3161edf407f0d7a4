<%@ page import="cat.cis.tuf.server.util.TUFServerUtil" %>
<html><head><title>Security exception</title></head><body>
<h1>Security exception</h1>
<p>The request for <%= TUFServerUtil.escape(request.getAttribute("javax.servlet.forward.request_uri")) %> was not allowed by the security set-up.</p>
</body></html>
