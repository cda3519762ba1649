/*
 * Compares names ignoring case; items with no name compare as empty and therefore come first.
 */
package comparators;

import java.util.Comparator;

/** By name, A to Z, ignoring case (sort code 4). */
public final class NameComparator implements Comparator<Object> {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public int compare(Object a, Object b) {
        return SortKeys.name(a).compareToIgnoreCase(SortKeys.name(b));
    }
}
