/*
 * Sorts by modified time ascending, so items whose date comes out as 0 sort first.
 */
package comparators;

import java.util.Comparator;

/** Oldest modified first (sort code 2); the duplicate details keep the oldest copy first. */
public final class SortByDate implements Comparator<Object> {
    public static final SortByDate INSTANCE = new SortByDate();

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(SortKeys.date(a), SortKeys.date(b));
    }
}
