/*
 * Base class for the PDF examples. A subclass supplies only createDocument, and
 * writePDF(OutputStream) renders that document to any stream; PDFTestServlet uses this to send it
 * to the browser. The no-argument writePDF is the standalone entry point used by each example's
 * main: it sets up logging, writes to a file and exits.
 */
package cat.cis.tuf.examples.pdf;

import cat.cis.tuf.common.logging.EventDispatcher;
import cat.cis.tuf.common.logging.LoggerConfiguration;
import cat.cis.tuf.common.pdf.Document;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public abstract class TestBase {
  private Object data;
  
  protected abstract Document createDocument();
  public void writePDF() {
    try {
      Properties props = new Properties();
        // Sends every standard severity to DefaultLogHandler so the PDF code can log outside a
        // server.
        props.put("USAGE", "cat.cis.tuf.common.logging.DefaultLogHandler");
        props.put("FATAL", "cat.cis.tuf.common.logging.DefaultLogHandler");
        props.put("WARNING", "cat.cis.tuf.common.logging.DefaultLogHandler");
        props.put("INFORMATIONAL", "cat.cis.tuf.common.logging.DefaultLogHandler");
        props.put("SUCCESS", "cat.cis.tuf.common.logging.DefaultLogHandler");
        props.put("TRACE", "cat.cis.tuf.common.logging.DefaultLogHandler");
        props.put("description", "PDF - Examples");

      LoggerConfiguration lc = new LoggerConfiguration("tuf", props);
      
      EventDispatcher.register(lc);

      OutputStream os = new FileOutputStream( "c:\\mytest.pdf" );
      try {
        writePDF( os );
      } finally {
        // Closing in finally releases the file even when rendering fails.
        os.close();
      }
      System.out.println("done");
      // The JVM exits only after a successful write; on an exception the stack trace is printed
      // and the method returns.
      System.exit(0);
    } catch ( Exception ex ) {
      ex.printStackTrace();
    }
  }
  public void writePDF(OutputStream os) throws IOException {
    Document doc = createDocument();
    doc.writeTo( os );
  }
}
