/*
 * Receives the file list when a scan finishes and saves each file through SelmeVioManager under a
 * type derived from its extension. It then rebuilds the manager's nodes and posts them to the
 * manager's listener on the main thread.
 */
package app.deep;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dhl.filescanner.FileScanner;
import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;

import java.util.List;
import java.util.Locale;

import app.selmevio.SelmeVioTask;
import scan.ScanListener;

/**
 * Files the WeChat deep-scan results by category (0 images, 1 audio, 2 videos, 5 voice, 3 other
 * files), builds the manager's category nodes from them and hands those to the listening screen.
 */
public final class DeepScanCallback implements ScanListener {
    private static final String[] IMAGES = {"jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"};
    private static final String[] VIDEOS = {"mp4", "3gp", "mov", "avi", "mkv"};
    private static final String[] VOICES = {"amr", "silk"};
    private static final String[] AUDIOS = {"mp3", "m4a", "aac", "wav", "flac", "ogg", "wma"};

    public final SelmeVioManager manager;
    public final Context context;

    public DeepScanCallback(SelmeVioManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onScanFinish(List list) {
        // Previously scanned records are deleted first, so this scan's records replace them rather
        // than adding to them.
        manager.database.mediaRecordDao().deleteScanned();
        for (Object element : list) {
            FileScanner.FileInfo info = (FileScanner.FileInfo) element;
            SelmeVioManager.saveRecord(manager, typeOf(info.path), info);
        }
        manager.nodes.clear();
        for (Integer type : SelmeVioManager.scanTypes) {
            // Each task is run directly with run(), so the nodes for all scan types are built in
            // order on this thread before the listener is told.
            new SelmeVioTask(manager, type, context).run();
        }
        manager.finished = true;
        // The listener is read when the post executes, so whatever listener is set at that moment
        // is the one called; with none set, nothing is called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (manager.listener != null) {
                manager.listener.onResultsLoaded(manager.nodes);
            }
        });
    }

    /**
     * Only the text after the last dot counts, in lower case: "/x/IMG.JPG" gives "jpg" and type 0,
     * and "a.amr" gives 5. A path without a dot uses the whole lowercased path, which usually ends
     * up as 3.
     */
    private static int typeOf(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        if (contains(IMAGES, ext)) {
            return 0;
        }
        if (contains(VIDEOS, ext)) {
            return 2;
        }
        if (contains(VOICES, ext)) {
            return 5;
        }
        return contains(AUDIOS, ext) ? 1 : 3;
    }

    private static boolean contains(String[] extensions, String ext) {
        for (String candidate : extensions) {
            if (candidate.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
