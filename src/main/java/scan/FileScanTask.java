/*
 * Each run builds a fresh ScanTrigger, and so a new engine for the region; no scan starts here,
 * because whoever receives the trigger must call start on it.
 */
package scan;

import android.content.Context;

import com.cloud.cleanjunksdk.tools.Region;

import result.ScanResultHandler;
import scanner.ScanTrigger;

/** Sets the junk SDK up for the region and hands the ready scanner to resultHandler. */
public final class FileScanTask {
    public final Context context;
    public final Region region;
    public ScanResultHandler resultHandler;

    public FileScanTask(Context context, Region region) {
        this.context = context;
        this.region = region;
    }

    public void run() {
        ScanTrigger trigger = new ScanTrigger(context, region);
        // resultHandler is assigned after construction; if it is still null, the trigger built
        // above is dropped.
        if (resultHandler != null) {
            resultHandler.onResult(trigger);
        }
    }
}
