/*
 * Builds a plain-text status report for the mark-time tool. The report lists JVM heap usage, the
 * active and idle object counts for each pool known to PoolManager plus totals across all pools,
 * and the number of live threads.
 */
package cat.cis.tuf.examples.marktime;

import cat.cis.tuf.common.pool.PoolManager;
import cat.cis.tuf.common.pool.PoolWrapper;
import cat.cis.tuf.server.tools.marktime.AbstractMarkTimer;

import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.Enumeration;

public class ExampleDetailedMarkTimer extends AbstractMarkTimer {
  /**
   * MarkTimer callback that should return a <code>String</code>
   * containing the message to be logged.
   *
   * @return a <code>String</code> containing the information to be logged.
   */
  public String getData() {
    StringBuffer sb = new StringBuffer();

    sb.append("\n----------------------- ");
    sb.append(new Timestamp(System.currentTimeMillis()));
    sb.append(" -----------------------\n\n");

    Runtime rt = Runtime.getRuntime();
    NumberFormat formatter = NumberFormat.getInstance();

    sb.append("Total JVM Heap: ");
    sb.append(formatter.format(rt.totalMemory()));
    sb.append(" bytes\n");

    sb.append("Free JVM Heap:  ");
    sb.append(formatter.format(rt.freeMemory()));
    sb.append(" bytes\n");

    sb.append("Heap % free:    ");
    // Multiplying by 100.0 first keeps the division in floating point: 50,000,000 free of
    // 200,000,000 total gives 25.
    sb.append(formatter.format(100.0 * rt.freeMemory() / rt.totalMemory()));
    sb.append(" %\n\n");

    int totalActive = 0;
    int totalIdle = 0;

    // The running totals accumulate across every pool, while poolIdle and poolActive restart at
    // zero for each pool.
    Enumeration pools = PoolManager.getCurrent().getPools();
    while (pools.hasMoreElements()) {
      PoolWrapper pw = (PoolWrapper) pools.nextElement();

      sb.append("Pool Name: ");
      sb.append(pw.getName());

      int poolIdle = 0;
      // The loop body is empty; the update clause advances the enumeration and bumps both
      // counters, so each element is counted once.
      for (Enumeration idleObjects = pw.getIdleObjects();
           idleObjects.hasMoreElements();
           poolIdle++, totalIdle++, idleObjects.nextElement());

      int poolActive = 0;
      for (Enumeration activeObjects = pw.getActiveObjects();
           activeObjects.hasMoreElements();
           poolActive++, totalActive++, activeObjects.nextElement());

      sb.append("  Active Object Count = ");
      sb.append(poolActive);

      sb.append("  Idle Object Count = ");
      sb.append(poolIdle);
      sb.append("\n");
    }

    sb.append("\nTotal Active Pooled Object Count = ");
    sb.append(totalActive);
    sb.append("\nTotal Idle Pooled Object Count = ");
    sb.append(totalIdle);
    sb.append("\n");

    ThreadGroup grp =
      Thread.currentThread().getThreadGroup();

    // Walks up to the root thread group so the count covers every thread in the JVM, not just this
    // thread's group.
    while (grp.getParent() != null)
      grp = grp.getParent();

    // enumerate fills at most the array's length, so the reported count never exceeds 1024.
    Thread[] threadList = new Thread[1024];
    int threadCount = grp.enumerate(threadList);

    sb.append("\nTotal number of threads = ");
    sb.append(threadCount);
    sb.append("\n");

    sb.append("\n-----------------------------------------------------------------------\n");
    return sb.toString();
  }
}
