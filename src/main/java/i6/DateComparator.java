/*
 * Orders DownloadItems newest first, reading each path's last-modified time from disk on every
 * comparison.
 */
package i6;

import java.io.File;
import java.util.Comparator;

import app.fensaren.DownloadItem;

/** Download files by last modification, newest first. */
public final class DateComparator implements Comparator<DownloadItem> {
    public static final DateComparator INSTANCE = new DateComparator();

    @Override
    public int compare(DownloadItem a, DownloadItem b) {
        // Comparing b before a reverses the order; a missing file reads as 0 and so sorts last.
        return Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified());
    }
}
