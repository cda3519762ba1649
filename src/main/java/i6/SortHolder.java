package i6;

import java.util.Comparator;

import app.fensaren.DownloadItem;

/** Download files by last modification, oldest first (DateComparator reversed). */
public final class SortHolder implements Comparator<DownloadItem> {
    public static final SortHolder INSTANCE = new SortHolder();
    public static final SortHolder COMPARATOR = INSTANCE;

    @Override
    public int compare(DownloadItem a, DownloadItem b) {
        return DateComparator.INSTANCE.compare(b, a);
    }
}
