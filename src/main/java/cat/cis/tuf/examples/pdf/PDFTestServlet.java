/*
 * Servlet that runs one PDF example on demand. A GET forwards to a JSP page, and a POST loads the
 * TestBase subclass named by the TESTCASE parameter. The document is rendered into memory first so
 * the content length is known before any bytes reach the client. Any failure is logged as a fatal
 * event and reported through TUFServerUtil.
 */
package cat.cis.tuf.examples.pdf;

import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * PDFTestServlet is a HttpServlet that is used for testing the PDF framework. 
 */
public class PDFTestServlet extends HttpServlet {
  private static final int FAILED = HttpServletResponse.SC_PARTIAL_CONTENT; // 206

  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    getServletContext().getRequestDispatcher("/tuf/tools/examples/pdf.jsp").
        forward(req, res);
  }
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
  
    String testClass = req.getParameter("TESTCASE");
    
    try {
      // only instantiate classes that really are PDF tests
      Class testType = Class.forName(testClass, false, getClass().getClassLoader());
      if (!TestBase.class.isAssignableFrom(testType)) {
        // A missing TESTCASE parameter or an unknown class also ends in the catch block, through
        // the exception that forName throws.
        throw new ClassCastException(testClass);
      }
      TestBase test = (TestBase)testType.newInstance();
      test.writePDF(baos);
      
      res.setContentType("application/pdf");
      res.setContentLength(baos.size());
    
      baos.writeTo(res.getOutputStream());
    } catch (Throwable t) {
      FatalEvent ev = new FatalEvent("tuf", Counter.getNext(), "TestServlet",
				    "doGet", "Error executing PDF test.  Exception: " + t, t);
      TUFServerUtil.getInstance().handleException( res, ev, FAILED );
    }
  }
}
