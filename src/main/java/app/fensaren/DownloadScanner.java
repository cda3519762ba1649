/*
 * Scans download folders on external storage and keeps the matching files as DownloadItem rows for
 * a FensaRenFragment. scan hands folders to a shared scanner. Its listener empties the list on
 * start, converts each result of a known file type on finish, and posts the list to the UI through
 * a SwitchTask. updateDeleteButton and hasSelected then read the selection flags on that same
 * list; as a CopyOnWriteArrayList, it can be iterated while the listener adds items.
 */
package app.fensaren;

import android.os.Environment;

import com.dhl.filescanner.FileScanner;
import com.fentalix.universal.safe.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.AnalyticsKeys;
import app.click.SwitchTask;
import app.binding.FensaRenFragmentBinding;
import analytics.EventTracker;
import executor.UiExecutor;
import util.FileUtils;
import format.SizeFormatter;
import mvp.BasePresenter;
import scan.ScanListener;

public final class DownloadScanner extends BasePresenter {
    public static final String[] SCAN_DIRS;
    public static final String ROOT_DIR;
    public final CopyOnWriteArrayList files;
    public final SelmeVioState callback;

    static {
        // ROOT_DIR is fixed once at class load. SCAN_DIRS are the absolute forms of PATHS entries
        // 1 to 5 from DownloadCategoryModel.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        ROOT_DIR = root;

        String[] dirs = new String[5];
        dirs[0] = root + "/Download";
        dirs[1] = root + "/UCDownloads";
        dirs[2] = root + "/Quark/Download";
        dirs[3] = root + "/QQBrowser";
        dirs[4] = root + "/baidu/searchbox/downloads";
        SCAN_DIRS = dirs;
    }

    /**
     * pathOrAll is either "all", which scans all five SCAN_DIRS, or a suffix such as "/QQBrowser",
     * which scans only ROOT_DIR plus that suffix.
     */
    public final void scan(String pathOrAll) {
        scan.FileScanner.Holder.INSTANCE.scan(
                pathOrAll.equals("all") ? SCAN_DIRS
                        : new String[]{ROOT_DIR + pathOrAll},
                null,
                false,
                new ScanListener() {
                    @Override
                    public final void onScanStart() {
                        // Clearing on start makes a rescan replace the previous rows instead of
                        // appending to them.
                        files.clear();
                    }

                    @Override
                    public final void onScanFinish(List results) {
                        EventTracker.event("action", "scanover").put("source", AnalyticsKeys.source);

                        // The list is posted even when empty, so an empty scan clears the rows.
                        if (results != null && results.size() > 0) {
                            Iterator it = results.iterator();
                            while (it.hasNext()) {
                                FileScanner.FileInfo r = (FileScanner.FileInfo) it.next();
                                File file = new File(r.path);

                                // Skip files of unsupported type
                                int type = FileUtils.getFileType(r.path);
                                if (type == -1) continue;

                                // Each row starts unselected. label holds the formatted size shown
                                // on the row checkbox, and size keeps the raw byte count used for
                                // totals.
                                DownloadItem item = new DownloadItem();
                                item.name = file.getName();
                                item.path = r.path;
                                item.date = FileUtils.formatDate(file);
                                item.type = type;
                                item.label = SizeFormatter.format(r.size);
                                item.selected = false;
                                item.size = r.size;

                                files.add(item);
                            }
                        }

                            SelmeVioState cb = callback;
                            CopyOnWriteArrayList list = files;
                            FensaRenFragment fragment = (FensaRenFragment) cb;
                            // If the fragment is not ready, nothing is posted, but the rows stay
                            // in files for later reads.
                            if (fragment.isReady()) {
                                UiExecutor.post(new SwitchTask(fragment, list, 6));
                            }
                    }

                    @Override
                    public final void onScanCancel() {
                    }
                }
        );
    }

    /**
     * Sums the raw sizes of selected rows and puts the formatted total into the delete button
     * text. For example, two selected files of 1,000 and 2,000 bytes give 3,000 bytes; with
     * nothing selected the total is 0.
     */
    public final void updateDeleteButton() {
        long total = 0L;
        for (Object o : this.files) {
            DownloadItem item = (DownloadItem) o;
            if (item.selected) {
                total += item.size;
            }
        }

        SelmeVioState cb = this.callback;
        String sizeStr = SizeFormatter.format(total);
        FensaRenFragment fragment = (FensaRenFragment) cb;

        ((FensaRenFragmentBinding) fragment.binding).deleteButton
                .setText(fragment.getString(R.string.download_clean_del_btn, sizeStr));
    }

    /**
     * Returns on the first selected row; an empty list gives false.
     */
    public final boolean hasSelected() {
        for (Object o : this.files) {
            DownloadItem item = (DownloadItem) o;
            if (item.selected) return true;
        }
        return false;
    }

    public DownloadScanner(SelmeVioState state) {
        super(2);
        this.files = new CopyOnWriteArrayList();
        this.callback = state;
    }
}
