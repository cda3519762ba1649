// Stands in for the TrustLook cloud-scan SDK's AppInfo (com.trustlook.sdk.cloudscan): one scanned
// package with its APK hash and the verdict score (8..10 malware, 6..7 PUA, 0..5 benign).
package com.trustlook.sdk.cloudscan;

public class AppInfo {
    private final String packageName;
    private final String apkPath;
    private final String md5;
    private final long sizeInBytes;
    private int score;
    private String virusNameInCloud;

    public AppInfo(String packageName, String apkPath, String md5, long sizeInBytes) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.md5 = md5;
        this.sizeInBytes = sizeInBytes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getMd5() {
        return md5;
    }

    public long getSizeInBytes() {
        return sizeInBytes;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getVirusNameInCloud() {
        return virusNameInCloud;
    }

    public void setVirusNameInCloud(String virusNameInCloud) {
        this.virusNameInCloud = virusNameInCloud;
    }
}
