/*
 * Tests the animation page that scanning and cleaning open. In scan mode it shows the back button
 * and the power-by label and cycles through the paths of files on external storage; back opens a
 * ConfirmDialog, and the page finishes only after the user confirms. With type 1 both views are
 * hidden, the cleaning text is shown, and the back key neither shows a dialog nor finishes the
 * page.
 */
package com.fentalix.universal.safe.ui.animpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.binding.LottieAnimBinding;
import app.dialog.ConfirmDialog;

/** The scan/clean animation page: file names cycle while scanning, back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class LottieAnimActivityTest {

    /**
     * The page reads the animation name, the page it was opened from and the mode from these three
     * extras; setup runs it up to resumed.
     */
    private static ActivityController<LottieAnimActivity> open(String anim, int type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LottieAnimActivity.class)
                .putExtra("AnimPath", anim)
                .putExtra("FromPage", JunkCleanActivity.class)
                .putExtra("Type", type);
        return Robolectric.buildActivity(LottieAnimActivity.class, intent).setup();
    }

    @Test
    public void scanningCyclesFileNamesAndBackAsksBeforeLeaving() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Two empty files give the scan known paths to show; the scan only needs them to exist.
        File a = new File(root, "Music/a.mp3");
        File b = new File(root, "Music/b.mp3");
        a.getParentFile().mkdirs();
        assertTrue(a.createNewFile() && b.createNewFile());

        ActivityController<LottieAnimActivity> controller = open("junk_scanning", LottieAnimActivity.TYPE_SCAN);
        LottieAnimActivity activity = controller.get();
        LottieAnimBinding binding = (LottieAnimBinding) activity.binding;
        assertEquals(View.VISIBLE, binding.setBack.getVisibility());
        assertEquals(View.VISIBLE, binding.powerByTrustLook.getVisibility());

        Set<String> shown = new HashSet<>();
        Set<String> files = new HashSet<>(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()));
        // The text changes over time, so the loop samples it every 30 ms for up to five seconds
        // and records each value. It stops once both absolute paths have been seen at least once.
        long end = System.currentTimeMillis() + 5_000;
        while (!shown.containsAll(files) && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(binding.animScanDes.getText().toString());
        }
        assertTrue(shown.containsAll(files));

        binding.setBack.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        // The dialog alone must not close the page; it finishes only after tv_confirm is clicked.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        // Driving the controller to destroy ends the page's lifecycle before the next test runs.
        controller.pause().stop().destroy();
    }

    @Test
    public void cleaningHidesBackAndIgnoresTheBackKey() {
        ActivityController<LottieAnimActivity> controller = open("junk_cleaner", 1);
        LottieAnimActivity activity = controller.get();
        LottieAnimBinding binding = (LottieAnimBinding) activity.binding;
        assertEquals(View.GONE, binding.setBack.getVisibility());
        assertEquals(View.GONE, binding.powerByTrustLook.getVisibility());
        assertEquals(activity.getString(R.string.anim_scan_cleaning_des), binding.animScanDes.getText().toString());
        activity.onBackPressed();
        // No dialog is shown and the page stays open, so back is ignored entirely while cleaning.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
