/*
 * scanClient stays null until init runs; each init call builds a new client and replaces the
 * previous one. All callers share the instance through Holder.INSTANCE.
 */
package scan;

import android.content.Context;

import com.trustlook.sdk.cloudscan.CloudScanClient;

/** Holds the one virus-scan client of the process, built on the first scan. */
public final class ScanManager {
    public CloudScanClient scanClient;

    public void init(Context context) {
        scanClient = new CloudScanClient.Builder(context).build();
    }

    public static final class Holder {
        public static final ScanManager INSTANCE = new ScanManager();
    }
}
