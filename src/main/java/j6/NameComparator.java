/*
 * Orders DownloadItems by name alphabetically, without regard to case.
 */
package j6;

import java.util.Comparator;

import app.fensaren.DownloadItem;

/** Download files by name, A to Z, ignoring case. */
public final class NameComparator implements Comparator<DownloadItem> {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public int compare(DownloadItem a, DownloadItem b) {
        // String.valueOf turns a null name into "null", which then sorts among names starting with
        // n.
        return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
    }
}
