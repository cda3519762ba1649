package com.fentalix.universal.safe.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentalix.universal.safe.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.binding.FensaRenBinding2;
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
        root = new File(DownloadScanner.ROOT_DIR);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        for (String dir : new String[]{"Download", "UCDownloads", "Quark", "QQBrowser", "baidu"}) {
            delete(new File(root, dir));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }

    private static File write(File file, int bytes, long modified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        return file;
    }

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
        assertEquals(3, tabs.getTabCount());
        assertEquals("Quark", String.valueOf(tabs.getTabAt(2).getText()));
        FensaRenFragment quark = page(activity, 2, 1);
        assertEquals("/Quark/Download", quark.rootPath);
        assertEquals(photo.getPath(), ((DownloadItem) quark.adapter.getData().get(0)).path);

        FensaRenBinding2 binding = (FensaRenBinding2) quark.binding;
        binding.selectAllCheckBox.performClick();
        assertTrue(binding.button.isEnabled());
        binding.button.performClick();

        assertFalse(photo.exists());
        assertTrue(doc.exists());
        assertTrue(quark.adapter.getData().isEmpty());
    }

    @Test
    public void sortMenuOrdersTheCurrentPage() throws Exception {
        long now = System.currentTimeMillis();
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
}
