/*
 * Compares two Date objects chronologically; anything else fails the cast with ClassCastException.
 */
package cat.cis.tuf.common.util.sorting;

import java.util.Comparator;
import java.util.Date;

/** Orders dates in time. */
public class DateComparator implements Comparator {
    public int compare(Object a, Object b) {
        return ((Date) a).compareTo((Date) b);
    }
}
