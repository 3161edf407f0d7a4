<html><head><title>File upload</title></head><body>
<h1>File upload</h1>
<p>Files of up to 50 KB are echoed back with their name and content type.</p>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/servlet/cat.cis.tuf.examples.upload.UploadExampleServlet">
<input type="file" name="file">
<input type="submit" value="Upload">
</form>
</body></html>
