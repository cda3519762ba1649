/*
 * Process-wide singleton that scans external storage once for mp4 files and serves the outcome to
 * scan callbacks. requestScan adds each callback to listeners. The first call sets started and
 * scanning and hands a ScanCompletionCallback to FileScanner, which clears scanning and calls
 * finishScan. finishScan, and any request arriving after scanning ends, posts an ActionRunnable on
 * the UI executor.
 */
package com.fentalix.universal.safe.ui.videocompress;

import android.os.Environment;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import executor.UiExecutor;
import scan.FileScanner;
import scan.ScanStepListener;
import app.task.ActionRunnable;

public final class VideoCompressManager {
    public final String tag = VideoCompressManager.class.getSimpleName();
    /**
     * CopyOnWriteArrayList lets readers iterate while other threads add entries.
     */
    public final CopyOnWriteArrayList videos = new CopyOnWriteArrayList();
    public final ArrayList listeners = new ArrayList();
    public final String[] scanDirs;
    public final String[] extensions;
    /**
     * Nothing in this class resets it, so only the first request reaches FileScanner.
     */
    public boolean started;
    /**
     * Marked volatile because ScanCompletionCallback clears it and requestScan reads it, possibly
     * on different threads.
     */
    public volatile boolean scanning;
    /** Started when the video scan ends: the home page's next scan. */
    public ScanStepListener nextStep;

    public VideoCompressManager() {
        String[] dirs = new String[1];
        dirs[0] = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.scanDirs = dirs;
        this.extensions = new String[]{"mp4"};
    }

    // Starts the scan on the first request; later requests are answered once no scan is running
    public final void requestScan(ScanResultCallback scanCallback) {
        this.listeners.add(scanCallback);

        if (!this.started) {
            this.started = true;
            this.scanning = true;
            ScanCompletionCallback completionCallback = new ScanCompletionCallback(this, System.currentTimeMillis());
            FileScanner.Holder.INSTANCE.scan(this.scanDirs, this.extensions, true, completionCallback);
        } else {
            if (this.scanning) {
                return;
            }

            ActionRunnable actionRunnable = new ActionRunnable(this, 5);
            UiExecutor.post(actionRunnable);
        }
    }

    public static void finishScan(VideoCompressManager compressManager) {
        Objects.requireNonNull(compressManager);
        ActionRunnable actionRunnable = new ActionRunnable(compressManager, 5);
        UiExecutor.post(actionRunnable);
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first used, under JVM class-initialization locking.
         */
        public static final VideoCompressManager INSTANCE = new VideoCompressManager();
    }
}
