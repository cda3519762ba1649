/*
 * Orders DownloadItems oldest first by calling DateComparator with its arguments swapped, so both
 * orders rest on one rule.
 */
package i6;

import java.util.Comparator;

import app.fensaren.DownloadItem;

/** Download files by last modification, oldest first (DateComparator reversed). */
public final class OldestFirstComparator implements Comparator<DownloadItem> {
    public static final OldestFirstComparator INSTANCE = new OldestFirstComparator();

    @Override
    public int compare(DownloadItem a, DownloadItem b) {
        return DateComparator.INSTANCE.compare(b, a);
    }
}
