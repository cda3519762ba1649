/*
 * Wraps a CloudScanListener and re-posts each of its six callbacks, with the same arguments,
 * through one Handler on the main Looper. Because every post goes through that single handler in
 * arrival order, the wrapped listener sees the callbacks in the order the job fired them, and it
 * may touch views. Nothing is filtered or dropped.
 */
package scan;

import android.os.Handler;
import android.os.Looper;

import com.trustlook.sdk.cloudscan.AppInfo;
import com.trustlook.sdk.cloudscan.CloudScanListener;

import java.util.List;

/**
 * Hands every callback of the scan job, which runs on its own thread, to the wrapped listener on
 * the main thread, in order.
 */
public final class ScanListenerWrapper extends CloudScanListener {
    private final CloudScanListener listener;
    /**
     * Bound to the main Looper at construction, so the wrapper itself can be created on any
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScanListenerWrapper(CloudScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScanStarted() {
        handler.post(listener::onScanStarted);
    }

    @Override
    public void onScanProgress(int curr, int total, AppInfo result) {
        handler.post(() -> listener.onScanProgress(curr, total, result));
    }

    @Override
    public void onScanFinished(List<AppInfo> results) {
        handler.post(() -> listener.onScanFinished(results));
    }

    @Override
    public void onScanError(int errCode, String errMsg) {
        handler.post(() -> listener.onScanError(errCode, errMsg));
    }

    @Override
    public void onScanCanceled() {
        handler.post(listener::onScanCanceled);
    }

    @Override
    public void onScanInterrupt() {
        handler.post(listener::onScanInterrupt);
    }
}
