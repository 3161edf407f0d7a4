<html><head><title>PDF test</title></head><body>
<h1>PDF test</h1>
<form method="post" action="<%= request.getContextPath() %>/servlet/cat.cis.tuf.examples.pdf.PDFTestServlet">
<select name="TESTCASE">
<option value="cat.cis.tuf.examples.pdf.TestSimple">TestSimple: 100 lines over pages</option>
<option value="cat.cis.tuf.examples.pdf.TestHeaderFooter">TestHeaderFooter: header and page footer</option>
<option value="cat.cis.tuf.examples.pdf.TestPageTree">TestPageTree: pages in tree order</option>
<option value="cat.cis.tuf.examples.pdf.TestTable">TestTable: table with spans</option>
<option value="cat.cis.tuf.examples.pdf.TestEncoding">TestEncoding: Cyrillic and Greek</option>
<option value="cat.cis.tuf.examples.pdf.TestConverter">TestConverter: test1.html</option>
</select>
<input type="submit" value="Run">
</form>
</body></html>
