/*
 * Bridges a ScanHub to JunkManager. onScannerReady wires this listener in, wipes stored junk and
 * resets the manager's per-category flags, then starts the scanners. onChannelFinished sets the
 * flag of each channel as it ends and asks the manager whether all are done.
 */
package junk;

import android.content.Context;

import com.cloud.cleanjunksdk.task.CleanJunkScanner;
import com.fentalix.universal.safe.ui.junk.JunkManager;

import scanner.ScanHub;

/**
 * Starts the junk manager's scan once the SDK is ready, and sets the manager's category flags as
 * the channels finish (cache needs both cache channels).
 */
public final class JunkScanListener implements ScanHub.ChannelListener {
    public final JunkManager manager;
    public final Context context;
    /**
     * The two halves of the cache category; cacheScanned becomes true only once both have
     * finished.
     */
    private boolean appCacheDone;
    private boolean cacheDone;

    public JunkScanListener(JunkManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public void onScannerReady(ScanHub hub) {
        hub.channelListener = this;
        manager.scanner = hub;
        // Stored rows are cleared before scanning, so new results do not mix with the last run.
        manager.database.junkDao().clear();
        manager.cacheScanned = false;
        manager.apkScanned = false;
        manager.adScanned = false;
        manager.logScanned = false;
        manager.tmpScanned = false;
        manager.scanFinished = false;
        manager.startWhenReady = true;
        // Flags are reset before the start, so no stale true can make checkAllFinished report
        // early.
        manager.startScanners();
    }

    @Override
    public void onChannelFinished(int channel) {
        switch (channel) {
            case CleanJunkScanner.CHANNEL_AD:
                manager.adScanned = true;
                break;
            case CleanJunkScanner.CHANNEL_APK:
                manager.apkScanned = true;
                break;
            case CleanJunkScanner.CHANNEL_LOG:
                manager.logScanned = true;
                break;
            case CleanJunkScanner.CHANNEL_TMP:
                manager.tmpScanned = true;
                break;
            case CleanJunkScanner.CHANNEL_APP_CACHE:
                appCacheDone = true;
                break;
            // Any channel not listed above counts as the second cache channel.
            default:
                cacheDone = true;
                break;
        }
        // Recomputed on every call, so it stays false until both cache channels have reported, in
        // either order.
        manager.cacheScanned = appCacheDone && cacheDone;
        manager.checkAllFinished();
    }
}
