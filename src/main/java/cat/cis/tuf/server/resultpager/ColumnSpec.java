package cat.cis.tuf.server.resultpager;

import java.util.Comparator;

/** One column of a result page: its title, the getter that reads its value and the comparator that sorts it. */
public class ColumnSpec {
    private final String title;
    private final Comparator comparator;
    private final String getterName;
    private final String alignment;
    /**
     * A new column sorts ascending unless told otherwise. PageIterator reads this only when the
     * column becomes the sort column.
     */
    private boolean ascending = true;
    private boolean hidden;

    /** A column with no getter: its cells stay empty and it does not sort. */
    public ColumnSpec(String title) {
        this(title, null, null, null);
    }

    public ColumnSpec(String title, Comparator comparator, String getterName) {
        this(title, comparator, getterName, null);
    }

    public ColumnSpec(String title, Comparator comparator, String getterName, String alignment) {
        this.title = title;
        this.comparator = comparator;
        this.getterName = getterName;
        this.alignment = alignment;
    }

    public String getTitle() {
        return title;
    }

    /** "left", "center" or "right"; left when none was given. */
    public String getAlignment() {
        return alignment == null ? "left" : alignment;
    }

    /**
     * PageIterator sorts only by columns for which this holds, so compare never reaches a null
     * comparator there.
     */
    public boolean isSortable() {
        return getterName != null && comparator != null;
    }

    /** True when the column sorts ascending when it becomes the sort column. */
    public boolean getSortDirection() {
        return ascending;
    }

    public void setSortDirection(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** The value the getter returns for the object; null for a column with no getter. */
    public Object getValue(Object row) {
        if (getterName == null) {
            return null;
        }
        try {
            // The getter must be public and take no arguments. Any failure to find or call it, a
            // null row included, becomes an IllegalStateException.
            return row.getClass().getMethod(getterName).invoke(row);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + getterName + " of " + row.getClass().getName() + ": " + e);
        }
    }

    /** The cell text for the object; empty for a null value. */
    public String getText(Object row) {
        Object value = getValue(row);
        return value == null ? "" : value.toString();
    }

    /** Compares two objects by this column's values, null values first. */
    int compare(Object a, Object b) {
        Object x = getValue(a);
        Object y = getValue(b);
        if (x == null || y == null) {
            // Nulls come before any value: (null, 5) gives -1, (5, null) gives 1, and two nulls
            // tie. The comparator only ever sees non-null values.
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        return comparator.compare(x, y);
    }
}
