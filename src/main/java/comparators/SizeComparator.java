/*
 * Sorts by size descending; types SortKeys does not know report size 0 and sort last.
 */
package comparators;

import java.util.Comparator;

/** Largest first (sort code 3). */
public final class SizeComparator implements Comparator<Object> {
    public static final SizeComparator INSTANCE = new SizeComparator();

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(SortKeys.size(b), SortKeys.size(a));
    }
}
