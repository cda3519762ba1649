/*
 * Bridges scanner setup to a JunkScanListener without doing any work itself; the context field is
 * only stored and never read here.
 */
package result;

import android.content.Context;

import executor.UiExecutor;
import junk.JunkScanListener;
import scanner.ScanHub;

/** Passes the ready junk scanner to the listener on the main thread. */
public final class ScanResultHandler {
    public final Context context;
    public final JunkScanListener listener;

    public ScanResultHandler(Context context, JunkScanListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Posts the listener's onScannerReady with this same hub to UiExecutor, so the caller returns
     * at once and the listener runs later.
     */
    public void onResult(ScanHub hub) {
        UiExecutor.post(() -> listener.onScannerReady(hub));
    }
}
