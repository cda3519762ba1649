/*
 * Sorts by modified time descending; items with no file or an unknown type get date 0 and end up
 * last.
 */
package comparators;

import java.util.Comparator;

/** Newest modified first (sort code 1). */
public final class DateComparator implements Comparator<Object> {
    public static final DateComparator INSTANCE = new DateComparator();

    @Override
    public int compare(Object a, Object b) {
        // Arguments are swapped relative to ascending order to put newer first.
        return Long.compare(SortKeys.date(b), SortKeys.date(a));
    }
}
