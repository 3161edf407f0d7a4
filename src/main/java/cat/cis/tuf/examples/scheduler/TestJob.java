package cat.cis.tuf.examples.scheduler;

import cat.cis.tuf.common.util.Counter;

import java.util.Date;

/**
 * Example framework job that implements Runnable and outputs a message to
 * standard output.
 */
public class TestJob implements Runnable {

    /**
     * Set once at construction and printed on every run, so repeated runs of the same instance
     * report the same index.
     */
    private final int idx;

    public TestJob() {
        // Takes the next value from the shared Counter so that jobs built without an index still
        // get one.
        this(Counter.getNext());
    }

    public TestJob(int index) {
        idx = index;
    }

    public void run() {
        System.out.println("TestJob " + idx + " ran at\t" + new Date());
    }
}
