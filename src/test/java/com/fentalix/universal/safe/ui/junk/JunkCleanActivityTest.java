package com.fentalix.universal.safe.ui.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.resultpage.AllResultActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.JunkCleanBinding;
import junklist.JunkItemNode;
import junklist.JunkPresenter;
import format.SizeFormatter;

/** The junk page fills its five groups from the scan, clean deletes the checked files only. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {

    @Test
    public void pageListsGroupsAndCleanDeletesCheckedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File ad = JunkTesting.write(new File(root, "ads/banner.jpg"), 300);
        File apk = JunkTesting.write(new File(root, "Download/game.apk"), 500);
        File log = JunkTesting.write(new File(root, "Documents/run.log"), 130);
        JunkTesting.scan(app);

        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JunkPresenter presenter = (JunkPresenter) activity.presenter;
        JunkCleanBinding binding = (JunkCleanBinding) activity.binding;
        assertEquals(5, presenter.groups.size());
        assertEquals(R.string.junk_clean_apk, presenter.groups.get(1).titleRes);
        assertEquals(300L, presenter.groups.get(0).size);
        assertEquals(500L, presenter.groups.get(1).size);
        assertEquals(0L, presenter.groups.get(2).size);
        assertEquals(130L, presenter.groups.get(3).size);
        assertEquals(5 + 3, activity.junkAdapter.getData().size());
        assertEquals(SizeFormatter.format(930), binding.sizeText.getText().toString());
        assertTrue(binding.cleanButton.isEnabled());

        // Uncheck the APK: its group follows, and the size shown drops to the checked items.
        JunkItemNode apkNode = (JunkItemNode) presenter.groups.get(1).children.get(0);
        View box = new View(activity);
        box.setId(R.id.junk_item_select_ic);
        activity.junkAdapter.getOnItemChildClickListener().onItemChildClick(activity.junkAdapter, box,
                activity.junkAdapter.getData().indexOf(apkNode));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apkNode.selected);
        assertFalse(presenter.groups.get(1).expanded);
        assertEquals(SizeFormatter.format(430), binding.sizeText.getText().toString());

        binding.cleanButton.performClick();
        Intent anim = shadowOf(activity).getNextStartedActivity();
        assertEquals(LottieAnimActivity.class.getName(), anim.getComponent().getClassName());
        assertEquals("junk_cleaner", anim.getStringExtra("AnimPath"));
        assertEquals(1, anim.getIntExtra("Type", -1));
        assertFalse(ad.exists());
        assertFalse(log.exists());
        assertTrue(apk.exists());

        Intent result = null;
        long end = System.currentTimeMillis() + 10_000;
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(AllResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(activity.getString(R.string.junk_clean), result.getStringExtra("title"));
        assertEquals(SizeFormatter.format(430), result.getStringExtra("size"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyScanShowsTheEmptyView() throws Exception {
        JunkTesting.write(new File(Environment.getExternalStorageDirectory(), "Documents/keep.txt"), 100);
        JunkTesting.scan(RuntimeEnvironment.getApplication());

        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        JunkCleanBinding binding = (JunkCleanBinding) activity.binding;
        assertEquals(View.GONE, binding.cleanButton.getVisibility());
        assertEquals(View.VISIBLE, binding.emptyLayout.getVisibility());
    }
}
