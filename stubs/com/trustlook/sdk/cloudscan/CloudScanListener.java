// Stands in for the TrustLook cloud-scan SDK's CloudScanListener (com.trustlook.sdk.cloudscan),
// which no registry serves: the callbacks of a scan run by CloudScanClient.
package com.trustlook.sdk.cloudscan;

import java.util.List;

public abstract class CloudScanListener {
    public abstract void onScanStarted();

    /** curr counts from 1 to total; result is the package just scanned. */
    public abstract void onScanProgress(int curr, int total, AppInfo result);

    public abstract void onScanFinished(List<AppInfo> results);

    public abstract void onScanError(int errCode, String errMsg);

    public abstract void onScanCanceled();

    public void onScanInterrupt() {
    }
}
