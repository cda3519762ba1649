/*
 * Process-wide coordinator for a junk scan. startScanners starts several scanner channels, and
 * onJunkItemEmitted stores each found item as a database row. The scan ends through
 * checkAllFinished once all five category flags are true, or earlier through onError or onTimeOut
 * if they are not. notifyFinished tells the registered page callback and posts the stored total to
 * the home screen. scanFinished and startWhenReady decide whether a page that registers late gets
 * the scanning animation or an immediate result.
 */
package com.fentalix.universal.safe.ui.junk;

import android.content.Context;

import com.fentalix.universal.safe.db.AppDatabase;
import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.JunkCallback;

import entity.JunkScanItem;

import executor.UiExecutor;

import app.data.ComponentHolder;

import java.util.Objects;

import logjunk.JunkLogItem;

import permission.ScanPermissions;

import scanner.ScanHub;
import app.ui.largefile.ScanListener;
import scanner.ScanTrigger;

import app.click.SwitchTask;

import util.FileUtils;
import util.Logger;

public final class JunkManager implements ScanListener {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static JunkManager instance;
    public ScanCallback scanCallback;
    public ScanHub scanner;
    public AppDatabase database;
    /**
     * Starts true, so a page that registers before any scan has run gets no scanning animation.
     */
    public boolean scanFinished = true;
    public boolean startWhenReady = false;
    public ResultListener resultListener;
    public boolean cacheScanned;
    public boolean apkScanned;
    public boolean adScanned;
    public boolean logScanned;
    public boolean tmpScanned;

    public final void onError(int channelId) {
        Logger.error("Junk", "error" + channelId);
        // scanFinished is set even when the early return below skips notification.
        scanFinished = true;
        // When all five flags are already true, completion goes through checkAllFinished, so this
        // returns without notifying a second time. Otherwise it reports the partial result.
        if (cacheScanned && apkScanned && adScanned && logScanned && tmpScanned) {
            return;
        }
        notifyFinished();
    }

    public final void onJunkItemEmitted(JunkLogItem item) {
        Logger.log("Junk", "onLogJunkEmitOne");
        String path = item.path;
        String name = item.name;
        // A negative size is stored as its magnitude, except Long.MIN_VALUE, which Math.abs leaves
        // negative.
        long size = Math.abs(item.size);
        Logger.log("Junk", "onLogJunkEmitOne: " + item.toString());
        JunkScanItem junkScanItem = new JunkScanItem();
        junkScanItem.name = name;
        junkScanItem.size = size;
        junkScanItem.path = path;
        junkScanItem.type = item.type;
        // The insert runs on the thread that delivered the item; onScanOver later reads these rows
        // back by category.
        database.junkDao().insert(junkScanItem);
    }

    public final void startScanners() {
        // Permission is checked again before each of the six starts, so channels started after a
        // revoke are skipped while earlier ones keep running.
        if (ScanPermissions.isGranted(ScanTrigger.permissions)) {
            ((ScanTrigger) scanner).start(this, 3);
        }
        if (ScanPermissions.isGranted(ScanTrigger.permissions)) {
            ((ScanTrigger) scanner).start(this, 4);
        }
        if (ScanPermissions.isGranted(ScanTrigger.permissions)) {
            ((ScanTrigger) scanner).start(this, 5);
        }
        if (ScanPermissions.isGranted(ScanTrigger.permissions)) {
            ((ScanTrigger) scanner).start(this, 6);
        }
        if (ScanPermissions.isGranted(ScanTrigger.permissions)) {
            ((ScanTrigger) scanner).start(this, 2);
        }
        if (ScanPermissions.isGranted(ScanTrigger.permissions)) {
            ((ScanTrigger) scanner).start(this, 1);
        }
    }

    public final void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
        // Passing null only detaches the page; onDestroy uses this.
        if (scanCallback == null) {
            return;
        }
        // A scan is still running, so the page shows the scanning animation until notifyFinished.
        if (!scanFinished) {
            LottieAnimActivity.start(
                    ((JunkScanOverListener) scanCallback).activity,
                    "junk_scanning",
                    0
            );
        }
        // The scan already ended and a result was asked for, so it is delivered now instead of
        // waiting. Both branches assume the callback is a JunkScanOverListener.
        if (startWhenReady && scanFinished) {
            ((JunkScanOverListener) this.scanCallback).onScanOver();
        }
    }

    public JunkManager(Context context) {
        // database is always null in a new instance, so the constructor always fetches it from the
        // context.
        if (database == null) {
            database = ComponentHolder.getInstance().getDatabase(context);
        }
    }

    /**
     * Synchronized so concurrent first calls create one instance. Later calls ignore their
     * context.
     */
    public static synchronized JunkManager getInstance(Context context) {
        if (instance == null) {
            instance = new JunkManager(context);
        }
        return instance;
    }

    public final void checkAllFinished() {
        if (cacheScanned && apkScanned && adScanned && logScanned && tmpScanned) {
            Logger.log("Junk", "checkAllFinish --->>>>>> ");
            notifyFinished();
        }
    }

    /**
     * Marks the scan finished, notifies the page and posts the total to Home.
     */
    public final void notifyFinished() {
        // Set before the callback runs, so a page that registers later sees the scan as ended.
        scanFinished = true;
        if (scanCallback != null) {
            ((JunkScanOverListener) scanCallback).onScanOver();
        }
        notifyTotal();
    }

    /**
     * If a result listener is set, posts the total stored size, split into display parts, to the
     * home fragment on the UI thread.
     */
    public final void notifyTotal() {
        if (resultListener != null) {
            // The total is taken from the database rows, not from the page's groups, so it counts
            // every stored item.
            long byteSize = database.junkDao().totalSize();
            ResultListener listener = resultListener;
            String[] fileSize = FileUtils.formatSize(byteSize);
            HomeFragment fragment = ((JunkCallback) listener).fragment;
            Objects.requireNonNull(fragment);
            // formatSize splits the byte count into display parts, and the task posts them to the
            // home fragment on the UI thread.
            UiExecutor.post(new SwitchTask(fragment, fileSize, 8));
        }
    }

    public final void onTimeOut() {
        Logger.log("Junk", "onTimeOut");
        // Like onError, but scanFinished is left unchanged when all flags are already true.
        if (cacheScanned && apkScanned && adScanned && logScanned && tmpScanned) {
            return;
        }
        notifyFinished();
    }

    public interface ScanCallback {

    }

    public interface ResultListener {
    }
}
