package cat.cis.tuf.common.util.sorting;

import java.util.Comparator;

/** Orders numbers of any type by their value. */
public class NumberComparator implements Comparator {
    public int compare(Object a, Object b) {
        // Compared as doubles, so longs beyond 2^53 can round to the same value and compare equal.
        return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
}
