/*
 * Singleton, reached through Holder.INSTANCE, that holds the duplicate groups read by both
 * duplicate screens. The first scan call marks the manager loaded and scanning and hands the
 * external storage root to FileScanner with a ScanCallback. Later calls return at once while
 * scanning is still true. Otherwise they clear the selected flag on every group and file and post
 * a StepRunnable to the UI thread when a callback is set; notifyCallback posts the same runnable.
 */
package com.fentalix.universal.safe.ui.duplicate;

import android.os.Environment;

import app.task2.StepRunnable;

import duplicatehelper.ScanCallback;
import scan.FileScanner;
import scan.ScanStepListener;
import executor.UiExecutor;

import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DuplicateManager {
    public final String TAG = DuplicateManager.class.getSimpleName();
    /**
     * A CopyOnWriteArrayList, so each loop over it walks a snapshot even if the list changes
     * meanwhile.
     */
    public List<DuplicateFather> fathers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList pending = new CopyOnWriteArrayList<>();
    public volatile boolean scanning;
    /** Started when the duplicate scan ends: the home page's next scan. */
    public ScanStepListener nextStep;
    public final String[] scanPaths;
    /**
     * Set before the scan starts, so a call made while the first scan runs takes the else branch
     * and returns on scanning.
     */
    public boolean loaded;
    /**
     * Replaced on every scan call, so only the latest caller is kept.
     */
    public DuplicateSorter.DuplicateSorterListener callback;

    public DuplicateManager() {
        scanPaths = new String[] {Environment.getExternalStorageDirectory().getAbsolutePath()};
    }

    public static void notifyCallback(DuplicateManager manager) {
        if (manager.callback != null) {
            UiExecutor.runOnUi(new StepRunnable(manager, 14));
        }
    }

    public void scan(DuplicateSorter.DuplicateSorterListener callback) {
        this.callback = callback;
        // The first call scans storage; later calls reuse the results with selections cleared
        if (!loaded) {
            loaded = true;
            scanning = true;
            long scanStartTime = System.currentTimeMillis();
            FileScanner.Holder.INSTANCE.scan(
                    scanPaths,
                    null,
                    true,
                    new ScanCallback(this, scanStartTime));
        } else {
            if (scanning) {
                return;
            }
            for (DuplicateFather father : fathers) {
                father.selected = false;
                for (Object child : father.childList) {
                    ((DuplicateChild) child).selected = false;
                }
            }
            if (this.callback != null) {
                UiExecutor.runOnUi(new StepRunnable(this, 14));
            }
        }
    }

    /**
     * The JVM builds INSTANCE once, when Holder is first used.
     */
    public static final class Holder {
        public static final DuplicateManager INSTANCE = new DuplicateManager();
    }
}
