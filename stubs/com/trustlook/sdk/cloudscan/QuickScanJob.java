// Part of the stand-in for the TrustLook cloud-scan SDK (com.trustlook.sdk.cloudscan): the quick-scan
// job. It hashes each package's APK (MD5) and looks it up in KnownBadHashes instead of asking the
// cloud: a listed hash comes back as malware (score 10), anything else as benign (score 0).
package com.trustlook.sdk.cloudscan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class QuickScanJob implements Runnable {
    public static final int ERROR_NO_PACKAGE_MANAGER = 1;

    private final CloudScanClient client;
    private final CloudScanListener listener;
    private final List<String> packageNames;

    public QuickScanJob(CloudScanClient client, CloudScanListener listener, List<String> packageNames) {
        this.client = client;
        this.listener = listener;
        this.packageNames = packageNames;
    }

    @Override
    public void run() {
        client.resetCancel();
        PackageManager pm = client.context.getPackageManager();
        if (pm == null) {
            listener.onScanError(ERROR_NO_PACKAGE_MANAGER, "no package manager");
            return;
        }
        listener.onScanStarted();
        List<AppInfo> results = new ArrayList<>();
        int total = packageNames.size();
        for (int i = 0; i < total; i++) {
            if (client.isCanceled()) {
                listener.onScanCanceled();
                return;
            }
            AppInfo info = scanPackage(pm, packageNames.get(i));
            results.add(info);
            listener.onScanProgress(i + 1, total, info);
        }
        listener.onScanFinished(results);
    }

    static AppInfo scanPackage(PackageManager pm, String packageName) {
        String apkPath = null;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            apkPath = ai.sourceDir;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        File apk = apkPath == null ? null : new File(apkPath);
        String md5 = apk != null && apk.isFile() ? md5(apk) : null;
        AppInfo info = new AppInfo(packageName, apkPath, md5, apk != null ? apk.length() : 0L);
        String virusName = md5 == null ? null : KnownBadHashes.MD5.get(md5);
        if (virusName != null) {
            info.setScore(10);
            info.setVirusNameInCloud(virusName);
        }
        return info;
    }

    static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
