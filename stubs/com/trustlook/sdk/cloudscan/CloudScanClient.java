// Stands in for the TrustLook cloud-scan SDK's CloudScanClient (com.trustlook.sdk.cloudscan), which
// no registry serves. Instead of the cloud it scans on this machine: QuickScanJob hashes each
// installed user package's APK and looks the hash up in KnownBadHashes.
package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class CloudScanClient {
    public final Context context;
    private volatile boolean canceled;

    CloudScanClient(Builder builder) {
        this.context = builder.context;
    }

    /** Scans the installed non-system packages (not this app) on a new thread. */
    public void startQuickScan(CloudScanListener listener) {
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
            if (pi.packageName.equals(context.getPackageName()) || pi.applicationInfo == null
                    || (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            packageNames.add(pi.packageName);
        }
        new Thread(new QuickScanJob(this, listener, packageNames)).start();
    }

    public void cancelScan() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    void resetCancel() {
        canceled = false;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public CloudScanClient build() {
            return new CloudScanClient(this);
        }
    }
}
