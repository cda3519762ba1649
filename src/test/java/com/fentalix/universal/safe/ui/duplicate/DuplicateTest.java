/*
 * Checks the duplicate finder end to end on Robolectric's external storage. Each test writes files
 * into its own folder and feeds that folder's listing from `FileScanner` to the app's
 * `ScanCallback`. It then reads the groups the `DuplicateManager` builds. The details test puts
 * those groups into the shared holder, opens `DuplicateDetailsActivity` on group 0, and drives its
 * select-all and delete flow down to the files on disk.
 */
package com.fentalix.universal.safe.ui.duplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.binding.DuplicateDetailsBinding;
import duplicatehelper.ScanCallback;

@RunWith(RobolectricTestRunner.class)
public class DuplicateTest {
    private File dir;

    @Before
    public void setUp() {
        dir = new File(Environment.getExternalStorageDirectory(), "dup");
        dir.mkdirs();
    }

    /** Runs the app's duplicate scan callback over the files under dir. */
    private DuplicateManager scan() {
        DuplicateManager manager = new DuplicateManager();
        // `onScanFinish` runs on the calling thread, so the manager is complete when it is
        // returned.
        new ScanCallback(manager, 0L).onScanFinish(
                com.dhl.filescanner.FileScanner.scan(new String[]{dir.getPath()}, null, true));
        return manager;
    }

    @Test
    public void filesOfEqualMd5FormOneGroup() throws IOException {
        // Each test scans its own subfolder, so files written by the other test never join its
        // groups.
        dir = new File(dir, "md5");
        file("a.txt", "same words", 1000);
        file("copy/a.txt", "same words", 2000);
        file("b.txt", "diff words", 3000);
        file("c.txt", "unique", 4000);
        // Only `a.txt` and `copy/a.txt` share content. `b.txt` has the same length but different
        // bytes, and `c.txt` is unique, so exactly one group of two is expected.
        DuplicateManager manager = scan();

        assertFalse(manager.scanning);
        assertEquals(1, manager.fathers.size());
        DuplicateFather father = manager.fathers.get(0);
        assertEquals(2, father.childList.size());
        // 10 is the UTF-8 length of "same words".
        assertEquals(10L, father.fileSize);
        for (Object child : father.childList) {
            assertEquals(father.md5, ((DuplicateChild) child).md5);
            assertTrue(((DuplicateChild) child).path.endsWith("a.txt"));
        }
    }

    @Test
    public void detailsKeepTheOldestCopyAndDeleteTheRest() throws IOException {
        dir = new File(dir, "details");
        // Modified times of 3000, 1000 and 2000 seconds make `o.dat` the oldest, even though it is
        // written second.
        File newer = file("n.dat", "picture", 3000);
        File oldest = file("o.dat", "picture", 1000);
        File middle = file("m.dat", "picture", 2000);
        List<DuplicateFather> fathers = scan().fathers;
        // The details activity reads its groups from the shared holder, so the scanned list is
        // placed there and `position` 0 picks the only group.
        DuplicateManager.Holder.INSTANCE.fathers = fathers;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuplicateDetailsActivity.class)
                .putExtra("position", 0);
        DuplicateDetailsActivity activity =
                Robolectric.buildActivity(DuplicateDetailsActivity.class, intent).setup().get();
        assertEquals(oldest, activity.children.get(0).file);

        ((DuplicateDetailsBinding) activity.binding).selectCheckBox.performClick();
        assertFalse(activity.children.get(0).selected);
        assertTrue(activity.children.get(1).selected);
        assertTrue(activity.children.get(2).selected);

        ((DuplicateDetailsBinding) activity.binding).btnDelete.performClick();
        // Deleting only happens after the confirmation dialog's confirm view is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(oldest.exists());
        assertFalse(newer.exists());
        assertFalse(middle.exists());
        // The list given to the holder is the same object, so the group's removal shows up here.
        assertTrue(fathers.isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(1, Shadows.shadowOf(activity).getResultCode());
    }

    /**
     * `modifiedSeconds` is in seconds while `setLastModified` takes milliseconds, so 1000 becomes
     * 1,000,000 ms.
     */
    private File file(String name, String text, long modifiedSeconds) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }
}
