/*
 * Orders any objects case-insensitively by their toString text, so "10" sorts before "9".
 */
package cat.cis.tuf.common.util.sorting;

import java.util.Comparator;

/** Orders strings alphabetically, ignoring case. */
public class StringComparator implements Comparator {
    public int compare(Object a, Object b) {
        return a.toString().compareToIgnoreCase(b.toString());
    }
}
