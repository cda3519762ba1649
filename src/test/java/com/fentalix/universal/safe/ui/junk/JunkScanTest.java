/*
 * Checks what the junk scan stores per group in the manager's database. The first test plants one
 * file of each kind, plus one that must be ignored, runs a full scan through `JunkTesting`, and
 * reads each group's items and sizes from `JunkDao`. The second test feeds the manager's callbacks
 * by hand while a page is open. One item arrives, one channel fails and the rest finish, and each
 * item must appear only once.
 */
package com.fentalix.universal.safe.ui.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.cloud.cleanjunksdk.task.CleanJunkScanner;

import com.fentalix.universal.safe.db.JunkDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import entity.JunkScanItem;
import junk.JunkScanListener;
import junklist.JunkPresenter;
import logjunk.JunkLogItem;

/** The junk scan walks storage and stores each item found under its group (0 ad .. 4 tmp). */
@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {

    /**
     * A set compares paths regardless of the order the DAO returns them in.
     */
    private static Set<String> paths(List<JunkScanItem> items) {
        Set<String> paths = new HashSet<>();
        for (JunkScanItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }

    @Test
    public void scanStoresEachCategoryItFinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        // The 300-byte banner and the 50-byte APK share the ad folder. The ad group should count
        // them as one 350-byte item.
        File ad = JunkTesting.write(new File(root, "ads/banner.jpg"), 300);
        File adApk = JunkTesting.write(new File(root, "ads/promo.apk"), 50);
        File apk = JunkTesting.write(new File(root, "Download/game.apk"), 500);
        File appCache = JunkTesting.write(new File(root, "Android/data/com.example.app/cache/img.bin"), 700);
        File thumbs = JunkTesting.write(new File(root, "DCIM/.thumbnails/t1.jpg"), 110);
        File log = JunkTesting.write(new File(root, "Documents/run.log"), 130);
        File tmp = JunkTesting.write(new File(root, "Documents/edit.tmp"), 170);
        // A plain text file in `Documents` is not junk and must not appear in any group.
        JunkTesting.write(new File(root, "Documents/keep.txt"), 1000);

        JunkManager manager = JunkTesting.scan(app);

        assertTrue(manager.scanFinished);
        assertTrue(manager.adScanned && manager.apkScanned && manager.cacheScanned
                && manager.logScanned && manager.tmpScanned);
        JunkDao dao = manager.database.junkDao();
        // An ad folder is one item with all it holds; the APK inside it is not counted again.
        assertEquals(new HashSet<>(Arrays.asList(ad.getParent())), paths(dao.itemsAt(0)));
        assertEquals(350L, dao.sizeAt(0));
        assertEquals(new HashSet<>(Arrays.asList(apk.getPath())), paths(dao.itemsAt(1)));
        // Group 2 holds the app's cache folder and the thumbnails folder as folders: 700 + 110 =
        // 810.
        assertEquals(new HashSet<>(Arrays.asList(appCache.getParent(), thumbs.getParent())), paths(dao.itemsAt(2)));
        assertEquals(810L, dao.sizeAt(2));
        assertEquals(new HashSet<>(Arrays.asList(log.getPath())), paths(dao.itemsAt(3)));
        assertEquals(new HashSet<>(Arrays.asList(tmp.getPath())), paths(dao.itemsAt(4)));
        // 350 + 500 + 810 + 130 + 170 = 1960 bytes in all.
        assertEquals(350L + 500 + 810 + 130 + 170, dao.totalSize());
        List<String> cacheNames = new ArrayList<>();
        for (JunkScanItem item : dao.itemsAt(2)) {
            cacheNames.add(item.name);
        }
        assertTrue(cacheNames.contains("com.example.app"));
        // Scanning only records items; the APK inside the ad folder stays on disk.
        assertTrue(adApk.exists());
    }

    /** One channel fails while the page waits; the rest finish later: the page lists each item once. */
    @Test
    public void aChannelErrorBeforeTheRestFinishListsEachItemOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Resetting the singleton and clearing the DAO make the page start with no stored items.
        JunkManager.instance = null;
        JunkManager manager = JunkManager.getInstance(app);
        JunkScanListener channels = new JunkScanListener(manager, app);
        manager.database.junkDao().clear();
        // The flags put the manager in the state of a scan still running while a page waits for
        // it.
        manager.scanFinished = false;
        manager.startWhenReady = true;
        JunkCleanActivity page = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();

        manager.onJunkItemEmitted(new JunkLogItem(CleanJunkScanner.TYPE_LOG, "/sdcard/run.log", "run.log", 130, null));
        // The ad channel reports an error after the log item has arrived.
        manager.onError(CleanJunkScanner.CHANNEL_AD);
        // Covers every channel constant from `CHANNEL_APP_CACHE` through `CHANNEL_TMP`, leaving
        // only the failed ad channel out.
        for (int channel = CleanJunkScanner.CHANNEL_APP_CACHE; channel <= CleanJunkScanner.CHANNEL_TMP; channel++) {
            channels.onChannelFinished(channel);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The one emitted log item must be listed once, not once per finishing channel: five
        // headers plus one child.
        assertEquals(1, ((JunkPresenter) page.presenter).groups.get(CleanJunkScanner.TYPE_LOG).children.size());
        assertEquals(5 + 1, page.junkAdapter.getData().size());
    }
}
