/*
 * Writes each event as one line to a daily log file and, when a retention is set, first deletes
 * that root's older daily files. The same fileName() builds both the file to write and the cutoff
 * name for deletion.
 */
package cat.cis.tuf.server.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import cat.cis.tuf.common.logging.Event;
import cat.cis.tuf.common.logging.LogHandler;
import cat.cis.tuf.common.logging.LoggerConfiguration;

/**
 * Appends events to one file a day, <logFileDirectory>/<logFileRoot>_<yyyy-MM-dd><logFileExtension>,
 * and deletes the files of that root older than logFileRetention days.
 */
public class FileLogHandler implements LogHandler {
    private static final long DAY = 24L * 60 * 60 * 1000;

    public synchronized void handle(Event event, LoggerConfiguration config) throws IOException {
        String dir = config.getParameter(this, "logFileDirectory");
        String root = config.getParameter(this, "logFileRoot");
        String extension = config.getParameter(this, "logFileExtension");
        String retention = config.getParameter(this, "logFileRetention");
        File folder = new File(dir == null ? "logs" : dir);
        folder.mkdirs();
        long now = System.currentTimeMillis();
        if (retention != null) {
            // With retention 30 the cutoff time is now minus 30 × 86,400,000 ms, and the name
            // carries that day's date; int times long is computed as long.
            String oldest = fileName(root, extension, now - Integer.parseInt(retention) * DAY);
            String[] names = folder.list();
            for (int i = 0; i < names.length; i++) {
                // Equal length, prefix and suffix pick this root's dated files; the yyyy-MM-dd
                // date sorts as text in time order, so every file up to and including the cutoff
                // day is deleted.
                if (names[i].length() == oldest.length() && names[i].startsWith(root + "_")
                        && names[i].endsWith(extension) && names[i].compareTo(oldest) <= 0) {
                    new File(folder, names[i]).delete();
                }
            }
        }
        // The second argument appends, so events of one day pile up in the same file.
        Writer out = new FileWriter(new File(folder, fileName(root, extension, now)), true);
        try {
            out.write(event + System.getProperty("line.separator"));
        } finally {
            out.close();
        }
    }

    static String fileName(String root, String extension, long time) {
        return root + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)) + extension;
    }
}
