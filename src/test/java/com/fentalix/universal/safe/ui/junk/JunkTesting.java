/*
 * Helpers shared by the junk tests. One writes zero-filled files of a given size; the other runs a
 * full junk scan against a fresh `JunkManager` and returns once it finishes.
 */
package com.fentalix.universal.safe.ui.junk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.cloud.cleanjunksdk.tools.Region;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import junk.JunkScanListener;
import result.ContextHolder;
import result.ScanResultHandler;
import scan.FileScanTask;
import scan.ScanRunnable;

/** Test helpers: junk files in storage, and the junk scan started the way HomeFragment starts it. */
final class JunkTesting {
    private JunkTesting() {
    }

    static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes `bytes` zero bytes, so the file's length equals the requested size.
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Grants what PermitsActivity asks for, runs the junk scan over the test's storage and waits
     * until the manager reports it finished.
     */
    static JunkManager scan(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clearing the singleton makes `getInstance` build a manager with no state from an earlier
        // scan.
        JunkManager.instance = null;
        JunkManager manager = JunkManager.getInstance(app);
        ContextHolder.context = app;
        FileScanTask scanTask = new FileScanTask(app, Region.CHN);
        scanTask.resultHandler = new ScanResultHandler(app, new JunkScanListener(manager, app));
        // The scan runs on its own thread and is joined. Results posted to the main looper are
        // then applied by idling it.
        Thread thread = new Thread(new ScanRunnable(scanTask));
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 20_000;
        // Waits up to 20 seconds and returns even if the scan has not finished; callers check
        // `scanFinished` themselves.
        while (!manager.scanFinished && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }
}
