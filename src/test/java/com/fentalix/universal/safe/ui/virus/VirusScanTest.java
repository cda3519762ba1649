/*
 * Virus-scan test. It installs two fake packages whose source APK files hold chosen bytes: one
 * holds the EICAR string and the other holds zeros. It then opens VirusActivity and polls until
 * the result adapter appears. Finally it checks the counts and the result order kept by the
 * screen's VirusModel presenter, the malware row in the adapter, and that the scanning animation
 * is hidden.
 */
package com.fentalix.universal.safe.ui.virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import com.trustlook.sdk.cloudscan.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.binding.VirusBinding;
import app.entity.VirusItem;
import scan.ScanManager;

/** Virus scan: an installed app whose APK hash is on the known-bad list is reported as malware. */
@RunWith(RobolectricTestRunner.class)
public class VirusScanTest {
    /** The EICAR anti-virus test file, whose MD5 is on the list. */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private static void install(Application app, String name, File apk, byte[] content) throws IOException {
        // The package manager entry only points at the file through sourceDir, so the bytes must
        // be written to that path first.
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(content);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = apk.getPath();
        // Registering through the shadow package manager makes the package visible to code that
        // lists the installed packages.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void appWithListedApkHashIsMalware() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "apks");
        install(app, "com.example.bad", new File(dir, "bad.apk"), EICAR.getBytes(StandardCharsets.US_ASCII));
        // The clean package's APK is 4096 zero bytes.
        install(app, "com.example.good", new File(dir, "good.apk"), new byte[4096]);
        // The singleton's scanClient is cleared before the screen starts, so no client kept from
        // an earlier test is reused.
        ScanManager.Holder.INSTANCE.scanClient = null;

        VirusActivity activity = Robolectric.buildActivity(VirusActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20_000;
        // The adapter is set only once the scan has produced results; the loop idles the main
        // looper in 100 ms steps for up to 20 seconds. If the time runs out, the casts and asserts
        // below fail.
        while (activity.resultAdapter == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }

        VirusModel model = (VirusModel) activity.presenter;
        assertEquals(1, model.malwareCount);
        // The benign count is only bounded from below, because the clean package is not
        // necessarily the only package that is scanned.
        assertTrue(model.benignCount >= 1);
        // The malware package comes first in the results.
        assertEquals("com.example.bad", ((AppInfo) model.results.get(0)).getPackageName());
        // The row at index 2 of the adapter is the one that shows the malware count, as the string
        // "1", with its danger flag set.
        VirusItem malwareRow = activity.resultAdapter.getData().get(2);
        assertEquals("1", malwareRow.value);
        assertTrue(malwareRow.danger);
        assertEquals(View.GONE, ((VirusBinding) activity.binding).layoutAnim.getVisibility());
    }
}
