/*
 * Tests the download cleaner on real files under the root the scanner uses. Tab 0 lists all files,
 * and there is one more tab for each browser folder that exists, in the order Download,
 * UCDownloads, Quark, baidu. Each tab is a FensaRenFragment that is found by its pager tag once
 * its list holds the expected number of rows. The tests cover selecting all and deleting, the four
 * sort menu items, and opening from Home: after a delete the other open pages rescan and must each
 * list every remaining file once, with a matching count label.
 */
package com.fentalix.universal.safe.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.binding.FensaRenFragmentBinding;
import app.fensaren.DownloadItem;
import app.fensaren.DownloadScanner;
import app.fensaren.FensaRenFragment;

/** Download cleaning: one tab per existing browser folder, sorting, and deleting the checked files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCleanTest {
    private File root;

    /** The scanner keeps the storage root it saw when first loaded: use that one, emptied. */
    @Before
    public void useTheScannersRoot() {
        // Pointing the shadow's storage at this root keeps the test's files and the scanner's view
        // in one place. Deleting the five folders removes files that earlier tests left behind.
        root = new File(DownloadScanner.ROOT_DIR);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        for (String dir : new String[]{"Download", "UCDownloads", "Quark", "QQBrowser", "baidu"}) {
            delete(new File(root, dir));
        }
    }

    /**
     * listFiles returns null for a plain or missing file, which is treated as having no children;
     * a failed delete is ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }

    /**
     * Writes the given number of zero bytes and then sets the modification time, since writing
     * would otherwise leave it at the current time.
     */
    private static File write(File file, int bytes, long modified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Each round advances the main looper clock by 50 ms, so delayed posts run; a 20-second
     * deadline turns a hang into a "timed out" failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until page position shows rows rows, then returns it. */
    private static FensaRenFragment page(FensaRenActivity activity, int position, int rows) throws Exception {
        // Switching without smooth scrolling creates the page at once. ViewPager2's fragment
        // adapter tags each page "f" plus its item id, and the wait needs the exact row count.
        activity.binding.fensaRenViewPage.setCurrentItem(position, false);
        waitFor(() -> {
            FensaRenFragment f = (FensaRenFragment) activity.fragmentManager.findFragmentByTag("f" + position);
            return f != null && f.adapter != null && f.adapter.getData().size() == rows;
        });
        return (FensaRenFragment) activity.fragmentManager.findFragmentByTag("f" + position);
    }

    @Test
    public void tabsFollowExistingFoldersAndDeleteRemovesCheckedFiles() throws Exception {
        long now = System.currentTimeMillis();
        File doc = write(new File(root, "Download/report.pdf"), 1000, now);
        File photo = write(new File(root, "Quark/Download/photo.jpg"), 2000, now);
        FensaRenActivity activity = Robolectric.buildActivity(FensaRenActivity.class).setup().get();

        TabLayout tabs = activity.binding.fensaRenTab;
        // Download and Quark exist, so the tabs are all, Download and Quark, and Quark is at index
        // 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Quark", String.valueOf(tabs.getTabAt(2).getText()));
        FensaRenFragment quark = page(activity, 2, 1);
        // rootPath is relative to the storage root, and the photo under Quark/Download is its only
        // row.
        assertEquals("/Quark/Download", quark.rootPath);
        assertEquals(photo.getPath(), ((DownloadItem) quark.adapter.getData().get(0)).path);

        FensaRenFragmentBinding binding = (FensaRenFragmentBinding) quark.binding;
        binding.selectAllCheckBox.performClick();
        // Select-all checks the single row, which is what enables the delete button.
        assertTrue(binding.deleteButton.isEnabled());
        binding.deleteButton.performClick();

        assertFalse(photo.exists());
        // The file in Download belongs to another tab and must survive.
        assertTrue(doc.exists());
        assertTrue(quark.adapter.getData().isEmpty());
    }

    @Test
    public void sortMenuOrdersTheCurrentPage() throws Exception {
        long now = System.currentTimeMillis();
        // a_old is 1000 bytes and a day older, and b_new is 3000 bytes and current. So newest
        // first gives b_new, oldest gives a_old, size gives the larger b_new, and name gives
        // a_old.
        write(new File(root, "Download/a_old.pdf"), 1000, now - 86_400_000L);
        write(new File(root, "Download/b_new.pdf"), 3000, now);
        FensaRenActivity activity = Robolectric.buildActivity(FensaRenActivity.class).setup().get();
        FensaRenFragment all = page(activity, 0, 2);

        int[] menu = {R.id.sort_date_new, R.id.sort_date_old, R.id.sort_size, R.id.sort_name};
        String[] first = {"b_new.pdf", "a_old.pdf", "b_new.pdf", "a_old.pdf"};
        for (int i = 0; i < menu.length; i++) {
            activity.onMenuItemClick(new RoboMenuItem(menu[i]));
            List<?> rows = all.adapter.getData();
            assertEquals(first[i], ((DownloadItem) rows.get(0)).name);
        }
    }

    /** From Home's download entry: cleaning both Baidu files leaves each open page listing each left file once. */
    @Test
    public void cleaningSeveralFilesLeavesEveryPageListingEachFileOnce() throws Exception {
        long now = System.currentTimeMillis();
        // 40 files in Download, 1 in UCDownloads and 2 in baidu make 43 in all. The tabs are all,
        // Download, UCDownloads and baidu, so baidu is page 3.
        for (int i = 0; i < 40; i++) {
            write(new File(root, "Download/file" + i + ".pdf"), 1000, now);
        }
        write(new File(root, "UCDownloads/c.pdf"), 1000, now);
        File d = write(new File(root, "baidu/searchbox/downloads/d.pdf"), 1000, now);
        File e = write(new File(root, "baidu/searchbox/downloads/e.pdf"), 1000, now);
        // With read permission granted, Home's download entry starts FensaRenActivity, and the
        // intent it sends is captured to build the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(HomeFragment.class::isInstance).findFirst().get();
        home.adapter.getOnItemClickListener().onItemClick(home.adapter, home.requireView(), 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FensaRenActivity activity = Robolectric.buildActivity(FensaRenActivity.class, opened).setup().get();
        // Pages 1 and 0 are opened first so they are live, and rescan, when the baidu files are
        // deleted.
        page(activity, 1, 40);
        page(activity, 0, 43);
        FensaRenFragmentBinding baidu = (FensaRenFragmentBinding) page(activity, 3, 2).binding;
        baidu.selectAllCheckBox.performClick();
        baidu.deleteButton.performClick();
        assertFalse(d.exists() || e.exists());

        // Each deleted file asks the other open pages to rescan; let every rescan end.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Each pair is a page and the rows it should keep: all drops to 41, Download keeps 40 and
        // baidu becomes empty. The HashSet catches a file listed twice.
        int[][] shownRows = {{0, 41}, {1, 40}, {3, 0}};
        for (int[] shown : shownRows) {
            FensaRenFragment open = (FensaRenFragment) activity.fragmentManager.findFragmentByTag("f" + shown[0]);
            HashSet<String> paths = new HashSet<>();
            for (Object row : open.adapter.getData()) {
                assertTrue(new File(((DownloadItem) row).path).exists());
                paths.add(((DownloadItem) row).path);
            }
            assertEquals(shown[1], open.adapter.getData().size());
            assertEquals(shown[1], paths.size());
            assertEquals("共 " + shown[1] + " 个文件", String.valueOf(((FensaRenFragmentBinding) open.binding).tvDelete.getText()));
        }
    }
}
