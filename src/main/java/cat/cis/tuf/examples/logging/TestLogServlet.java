/*
 * Servlet that exercises the logging framework. init registers the CUSTOM severity, builds a
 * "test" logger configuration from the TestLogParameters bundle and registers it with
 * EventDispatcher. After that, each GET emits one event of every severity under a single request
 * id. Each event is only constructed and never stored, because constructing an event logs it. If
 * anything fails, the error is logged as a fatal event and reported through TUFServerUtil.
 */
package cat.cis.tuf.examples.logging;

import cat.cis.tuf.common.directory.PersonFactory;
import cat.cis.tuf.common.logging.EventDispatcher;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.logging.InformationalEvent;
import cat.cis.tuf.common.logging.LoggerConfiguration;
import cat.cis.tuf.common.logging.Severity;
import cat.cis.tuf.common.logging.SuccessEvent;
import cat.cis.tuf.common.logging.TraceEvent;
import cat.cis.tuf.common.logging.UsageEvent;
import cat.cis.tuf.common.logging.WarningEvent;
import cat.cis.tuf.common.util.Counter;
import cat.cis.tuf.server.util.TUFServerUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TestLogServlet extends HttpServlet {
  private static final String PROPERTIES = "cat.cis.tuf.examples.logging.TestLogParameters";
  private static final int FAILED = HttpServletResponse.SC_PARTIAL_CONTENT; // 206
  
  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    try {
      // One id ties together every event written by this request.
      int requestId = Counter.getNext();
      
      // This trace event with true and the one with false after the others bracket the request's
      // events.
      new TraceEvent("test", requestId, "TestLogServlet", "doGet", true);
    
      new FatalEvent("test", requestId, "TestLogServlet", "doGet", "Testing FatalEvent", new Exception("Test"));
      new WarningEvent("test", requestId, "TestLogServlet", "doGet", "Testing WarningEvent");
      new InformationalEvent("test", requestId, "TestLogServlet", "doGet","Testing InformationalEvent");
      new SuccessEvent("test", requestId, "TestLogServlet", "doGet", "Testing SuccessEvent");
    
      new UsageEvent("test", requestId, "TestLogServlet", PersonFactory.getInstance().getPersonByLogonId("jdoe"), 0L);
      new CustomEvent("test", requestId, "TestLogServlet", "Testing CustomEvent");
      
      new TraceEvent("test", requestId, "TestLogServlet", "doGet", false);
    
      ServletOutputStream out = res.getOutputStream();
      out.println("Created events, please see the logfile.");
      out.flush();
      out.close();
    } catch ( Throwable t ) {
      FatalEvent event = new FatalEvent("test", 0, "TestLogServlet", "doGet",
	"An unhandled exception has occurred.  Exception = " + t, t);
	TUFServerUtil.getInstance().handleException(res, event, FAILED);
    }
  }
  public void init() throws ServletException {
    super.init();

    // Must run before the configuration is built and before any CustomEvent is created, since both
    // look up CUSTOM by name.
    Severity.register("CUSTOM");
    
    LoggerConfiguration lc = new LoggerConfiguration("test",
                TUFServerUtil.getInstance().getProperties(PROPERTIES));
    
    EventDispatcher.register(lc);
    
    new InformationalEvent("test", 0, "TestLogServlet", "init", "The logging test has been initialized.");
  }
}
