package cat.cis.tuf.common.util;

/** Hands out request ids, unique within this virtual machine. */
public class Counter {
    private static int next;

    /**
     * Synchronized, so concurrent callers never get the same id; the first id is 1.
     */
    public static synchronized int getNext() {
        return ++next;
    }
}
