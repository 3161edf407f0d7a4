/*
 * Starts the jobs named in a settings bundle when the web application starts and stops them when
 * it ends; the jobs share one thread, so they run one at a time.
 */
package cat.cis.tuf.server.scheduler;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Runs the Runnable classes listed in the settings bundle cat.cis.tuf.server.scheduler.JobParameters
 * ("jobs"), each every "<class>.period" seconds, while the web application runs.
 */
public class JobStarter implements ServletContextListener {
    private ScheduledExecutorService executor;

    public void contextInitialized(ServletContextEvent event) {
        ResourceBundle settings = ResourceBundle.getBundle("cat.cis.tuf.server.scheduler.JobParameters");
        executor = Executors.newSingleThreadScheduledExecutor();
        // The list is split on commas and spaces, so "a.B, c.D" names a.B and c.D.
        for (StringTokenizer names = new StringTokenizer(settings.getString("jobs"), ", "); names.hasMoreTokens();) {
            String name = names.nextToken();
            long period = Long.parseLong(settings.getString(name + ".period"));
            try {
                // Each job first runs at once, needs a public no-argument constructor, and is not
                // run again after one of its runs throws.
                executor.scheduleAtFixedRate((Runnable) Class.forName(name).newInstance(), 0, period, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot start job " + name + ": " + e);
            }
        }
    }

    public void contextDestroyed(ServletContextEvent event) {
        executor.shutdownNow();
    }
}
