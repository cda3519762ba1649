/*
 * Holds the state of one virus scan for VirusActivity. Its inner listener resets every counter and
 * list when a scan starts, adds each reported app to the counts, and calls callback when the scan
 * ends or fails; a cancelled scan calls nothing. Both lists are CopyOnWriteArrayList, so the
 * activity can read them while the listener adds.
 */
package com.fentalix.universal.safe.ui.virus;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.trustlook.sdk.cloudscan.AppInfo;
import com.trustlook.sdk.cloudscan.CloudScanListener;

import mvp.BasePresenter;


public final class VirusModel extends BasePresenter {
    public VirusActivity.ScanCallback callback;
    public CopyOnWriteArrayList items = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList results = new CopyOnWriteArrayList<>();
    public long startTime;
    public long elapsedTime;
    public int malwareCount = 0;
    public int apkCount;
    public int puaCount;
    public int scannedCount;
    public int benignCount;
    public Context context;

    public VirusModel() {
        super(2);
    }

    /**
     * Fills the counts from the scan: items holds every scanned app, results the malware and PUA.
     * Scores follow the scan service: 8 and up malware, 6 and 7 PUA, below that benign.
     */
    public final class VirusScanListener extends CloudScanListener {
        @Override
        public void onScanStarted() {
            // VirusActivity subtracts this from the time the walk ends to get elapsedTime.
            startTime = System.currentTimeMillis();
            items.clear();
            results.clear();
            scannedCount = 0;
            apkCount = 0;
            malwareCount = 0;
            puaCount = 0;
            benignCount = 0;
        }

        @Override
        public void onScanProgress(int curr, int total, AppInfo result) {
            items.add(result);
            // curr is taken as reported, not counted here, so it follows the service's own
            // position.
            scannedCount = curr;
            if (result.getApkPath() != null) {
                apkCount++;
            }
            if (result.getScore() >= 8) {
                malwareCount++;
                results.add(result);
            } else if (result.getScore() >= 6) {
                puaCount++;
                results.add(result);
            } else {
                benignCount++;
            }
        }

        @Override
        public void onScanFinished(List<AppInfo> list) {
            if (callback != null) {
                callback.onScanFinished();
            }
        }

        /**
         * An error ends the walk the same way as success, over whatever items arrived before the
         * failure.
         */
        @Override
        public void onScanError(int errCode, String errMsg) {
            if (callback != null) {
                callback.onScanFinished();
            }
        }

        @Override
        public void onScanCanceled() {
        }
    }
}
