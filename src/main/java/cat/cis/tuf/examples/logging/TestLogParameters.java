/*
 * Supplies the logger configuration that TestLogServlet loads by class name. Each severity name
 * maps to a comma-separated list of handler class names, and keys prefixed with a handler name
 * carry that handler's settings.
 */
package cat.cis.tuf.examples.logging;

import java.util.ListResourceBundle;

public class TestLogParameters extends ListResourceBundle {
  
  @Override
  protected Object[][] getContents() {
    // The CUSTOM entry takes effect only if that severity is registered before this bundle is
    // turned into a LoggerConfiguration. The DatabaseLogHandler keys point the handler at the
    // usage pool and at TestDatabaseLogQueryProvider for its SQL.
    return new Object[][] {
	// Logger Descriptor
	{ "USAGE", "cat.cis.tuf.common.logging.DefaultLogHandler,cat.cis.tuf.server.logging.DatabaseLogHandler" },
	{ "FATAL", "cat.cis.tuf.server.logging.FileLogHandler,cat.cis.tuf.common.logging.DefaultLogHandler" },
	{ "WARNING", "cat.cis.tuf.server.logging.FileLogHandler,cat.cis.tuf.server.logging.EMailLogHandler" },
	{ "INFORMATIONAL", "cat.cis.tuf.server.logging.FileLogHandler" },
	{ "SUCCESS", "cat.cis.tuf.server.logging.FileLogHandler" },
	{ "TRACE", "" },
	{ "CUSTOM", "cat.cis.tuf.server.logging.EMailLogHandler,cat.cis.tuf.server.logging.FileLogHandler" },
	
	// File Logger Log Handler Parameters
	{ "FileLogHandler.logFileRoot", "test" },
	{ "FileLogHandler.logFileExtension", ".log" },
	{ "FileLogHandler.logFileRetention", "5" },
	
	// Database Logger Log Handler Parameters
	{ "DatabaseLogHandler.poolName", "usage" },
	{ "DatabaseLogHandler.queryProviderClass", "cat.cis.tuf.examples.logging.TestDatabaseLogQueryProvider" },
	
	// Email Logger Log Handler Parameters
	{ "EMailLogHandler.distributionList", "receiver's_cws_logonid" },
	{ "EMailLogHandler.from", "sender's_logonid@mail.example" },
	
	// General Parameters
	{ "description", "TUF Logger Test" }
    };
  }
}
