/*
 * Tests the logging layer: which handlers an event reaches for its application and severity, what
 * an application with no configuration falls back to, and how FileLogHandler names dated files and
 * applies retention. Recorder appends "application:severity" to the shared seen vector, so a test
 * learns what reached a handler by reading its contents. Failing throws on every event. The first
 * test creates its events and then checks seen straight away, so it relies on creating an event
 * being enough to dispatch it.
 */
package cat.cis.tuf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

import cat.cis.tuf.common.logging.Event;
import cat.cis.tuf.common.logging.EventDispatcher;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.logging.LogHandler;
import cat.cis.tuf.common.logging.LoggerConfiguration;
import cat.cis.tuf.common.logging.TraceEvent;
import cat.cis.tuf.common.logging.WarningEvent;
import cat.cis.tuf.server.logging.FileLogHandler;

public class LoggingTest {
    /**
     * Static because the configuration names handlers by class, which leaves the test no handler
     * instance to ask. Vector's toString gives the "[a, b]" form asserted below.
     */
    static final Vector seen = new Vector();

    public static class Recorder implements LogHandler {
        public void handle(Event event, LoggerConfiguration config) {
            seen.add(event.getApplication() + ":" + event.getSeverity());
        }
    }

    public static class Failing implements LogHandler {
        public void handle(Event event, LoggerConfiguration config) {
            throw new IllegalStateException("broken handler");
        }
    }

    @Test
    public void eventsGoToTheHandlersOfTheirSeverityAndApplication() {
        String recorder = Recorder.class.getName();
        Properties unit = new Properties();
        // Each severity lists handler class names, separated by commas. WARNING names Failing
        // before Recorder, so the warning reaching Recorder shows that one handler's exception
        // does not stop the next. TRACE gets an empty list, so the trace event must reach no
        // handler.
        unit.setProperty("FATAL", recorder);
        unit.setProperty("WARNING", Failing.class.getName() + "," + recorder);
        unit.setProperty("TRACE", "");
        EventDispatcher.register(new LoggerConfiguration("unit", unit));
        // Cleared after register, so only the three events below are counted.
        seen.clear();
        new FatalEvent("unit", 1, "LoggingTest", "m", "fatal");
        new WarningEvent("unit", 1, "LoggingTest", "m", "a failing handler stops no other");
        new TraceEvent("unit", 1, "LoggingTest", "m", true);
        // The order follows creation order, fatal then warning, and nothing is recorded for trace.
        assertEquals("[unit:FATAL, unit:WARNING]", seen.toString());
    }

    @Test
    public void anApplicationWithNoConfigurationUsesTheDefaultOne() throws Exception {
        new FatalEvent("nosuchapp", 1, "LoggingTest", "m", "goes to the default configuration");
        // The default configuration is expected to write to logs/tuf_<today>.log, relative to the
        // working directory.
        File log = new File("logs", "tuf_" + day(0) + ".log");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("goes to the default configuration"));
    }

    private static String day(int daysAgo) {
        // The 24L keeps the product in long. day(3) subtracts 3 * 86,400,000 ms from now and
        // formats the result as year-month-day.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 24L * 60 * 60 * 1000));
    }

    @Test
    public void fileLogHandlerWritesTodaysFileAndDeletesThoseOlderThanTheRetention() throws Exception {
        File dir = Files.createTempDirectory("logs").toFile();
        // With retention 2, a file dated three days back must be deleted and one dated a day back
        // kept. The file with another root is kept whatever its date.
        File old = new File(dir, "unit_" + day(3) + ".log");
        File recent = new File(dir, "unit_" + day(1) + ".log");
        File other = new File(dir, "other_2000-01-01.log");
        old.createNewFile();
        recent.createNewFile();
        other.createNewFile();
        Properties p = new Properties();
        p.setProperty("FileLogHandler.logFileDirectory", dir.getPath());
        p.setProperty("FileLogHandler.logFileRoot", "unit");
        p.setProperty("FileLogHandler.logFileExtension", ".log");
        p.setProperty("FileLogHandler.logFileRetention", "2");
        // Built directly and handed to the handler, without going through the dispatcher.
        Event event = new Event("unit", 7, "LoggingTest", null);
        event.setMessage("written to the file");
        new FileLogHandler().handle(event, new LoggerConfiguration("unit", p));
        File today = new File(dir, "unit_" + day(0) + ".log");
        assertTrue(new String(Files.readAllBytes(today.toPath())).contains("written to the file"));
        assertFalse(old.exists());
        assertTrue(recent.exists() && other.exists());
    }
}
