/*
 * Orders DownloadItems by size in bytes, largest first.
 */
package j6;

import java.util.Comparator;

import app.fensaren.DownloadItem;

/** Download files by size, largest first. */
public final class SizeComparator implements Comparator<DownloadItem> {
    public static final SizeComparator INSTANCE = new SizeComparator();

    @Override
    public int compare(DownloadItem a, DownloadItem b) {
        // Swapping the arguments makes the order descending; Long.compare avoids overflow.
        return Long.compare(b.size, a.size);
    }
}
