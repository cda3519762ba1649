/*
 * Drives the junk cleaner through its screens on Robolectric, starting with no storage permission.
 * Intents are taken from the shadow application one at a time and built into the next activity by
 * hand, so every step depends on the intents started before it. `await` idles the main looper
 * while background scanning and cleaning finish. Home's displayed total is compared with
 * `FileUtils.formatSize` output, and the page's size label with `SizeFormatter`.
 */
package com.fentalix.universal.safe.ui.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.main.MainScreensTest;
import com.fentalix.universal.safe.ui.main.MineFragment;
import com.fentalix.universal.safe.ui.resultpage.AllResultActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.splash.PermitsTest;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.binding.HomeBinding;
import app.binding.JunkCleanBinding;
import app.binding.MineBinding;
import junklist.JunkItemNode;
import junklist.JunkPresenter;
import format.SizeFormatter;
import util.FileUtils;

/** Junk clean from Home without permission: grant, scan, clean the checked items, reopen from Mine, clean again. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {

    /**
     * Polls every 20 ms for up to 20 seconds, idling the main looper each time so results posted
     * from worker threads get applied. The final assert fails the test if time ran out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each call consumes one started intent and returns null when none is left, so callers must
     * take intents in the order they were started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String homeTotal(HomeFragment home) {
        HomeBinding binding = (HomeBinding) home.binding;
        // Home splits the total into a number and a unit, so the two texts are joined with a space
        // to match `total`.
        return binding.primaryText.getText() + " " + binding.secondaryText.getText();
    }

    private static String total(long bytes) {
        String[] parts = FileUtils.formatSize(bytes);
        // `formatSize` returns the number and unit as separate parts, joined here in the same form
        // as `homeTotal`.
        return parts[0] + " " + parts[1];
    }

    /** Cleans the checked items of the page and returns the size the result page reports. */
    private static String clean(ActivityController<JunkCleanActivity> page) throws InterruptedException {
        ((JunkCleanBinding) page.get().binding).cleanButton.performClick();
        // Cleaning first starts the animation page; the result page comes later from background
        // work.
        Intent anim = next();
        assertEquals(LottieAnimActivity.class.getName(), anim.getComponent().getClassName());
        assertEquals("junk_cleaner", anim.getStringExtra("AnimPath"));
        // A one-element array lets the lambda store the intent it finds. Any other intents taken
        // while polling are skipped.
        Intent[] result = new Intent[1];
        await(() -> {
            Intent intent = next();
            if (intent != null && intent.getComponent() != null
                    && AllResultActivity.class.getName().equals(intent.getComponent().getClassName())) {
                result[0] = intent;
            }
            return result[0] != null;
        });
        assertTrue(page.get().isFinishing());
        // The page is torn down so the next open builds a fresh instance.
        page.pause().stop().destroy();
        return result[0].getStringExtra("size");
    }

    @Test
    public void grantWhatTheAppAsksScanCleanAndReopen() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // 300 + 500 + 130 = 930 bytes of junk, across the ad, APK and log groups.
        File ad = JunkTesting.write(new File(root, "ads/banner.jpg"), 300);
        File apk = JunkTesting.write(new File(root, "Download/game.apk"), 500);
        File log = JunkTesting.write(new File(root, "Documents/run.log"), 130);
        // A fresh process: no junk manager from an earlier test.
        JunkManager.instance = null;

        // Home without permission: the tile opens the explainer, which asks; grant what it asks.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The Home tile has no permission yet, so it starts the explainer rather than the junk
        // page.
        HomeFragment home = MainScreensTest.page(main.get(), HomeFragment.class);
        ((HomeBinding) home.binding).btnClear.performClick();
        Intent permits = next();
        assertEquals(PermitsActivity.class.getName(), permits.getComponent().getClassName());
        assertTrue(PermitsTest.grantWhatItAsks(permits).isFinishing());

        // Back on Home the scan runs and Home shows the total found.
        main.pause().resume();
        // The resume after the grant starts the scan; Home's total must reach 930.
        await(() -> total(930).equals(homeTotal(home)));

        ((HomeBinding) home.binding).btnClear.performClick();
        // With the scan done, the same tile now opens the junk page; its intent is built into the
        // activity directly.
        ActivityController<JunkCleanActivity> page = Robolectric.buildActivity(JunkCleanActivity.class, next()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        JunkPresenter presenter = (JunkPresenter) page.get().presenter;
        JunkCleanBinding binding = (JunkCleanBinding) page.get().binding;
        // Five group headers: ad 300, APK 500, an empty cache group, log 130, and a fifth group
        // not checked here. The adapter holds the five headers plus the three items.
        assertEquals(5, presenter.groups.size());
        assertEquals(300L, presenter.groups.get(0).size);
        assertEquals(500L, presenter.groups.get(1).size);
        assertEquals(0L, presenter.groups.get(2).size);
        assertEquals(130L, presenter.groups.get(3).size);
        assertEquals(5 + 3, page.get().junkAdapter.getData().size());
        assertEquals(SizeFormatter.format(930), binding.sizeText.getText().toString());

        // Uncheck the APK with its own check box: the size shown drops to the checked items.
        JunkItemNode apkNode = (JunkItemNode) presenter.groups.get(1).children.get(0);
        RecyclerView list = binding.recyclerView;
        // The list must be measured and laid out before view holders exist; otherwise
        // `findViewHolderForAdapterPosition` returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(page.get().junkAdapter.getData().indexOf(apkNode))
                .itemView.findViewById(R.id.junk_item_select_ic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apkNode.selected);
        // Unchecking the 500-byte APK leaves 930 - 500 = 430 selected.
        assertEquals(SizeFormatter.format(430), binding.sizeText.getText().toString());

        assertEquals(SizeFormatter.format(430), clean(page));
        assertFalse(ad.exists());
        assertFalse(log.exists());
        assertTrue(apk.exists());
        // Only the unchecked APK stays on disk, so Home drops to 500.
        await(() -> total(500).equals(homeTotal(home)));

        // Mine's entry reopens the page: only what is left, and a second clean frees only that.
        main.get().findViewById(R.id.tab_mine).performClick();
        ((MineBinding) MainScreensTest.page(main.get(), MineFragment.class).binding).garbageLayout.performClick();
        page = Robolectric.buildActivity(JunkCleanActivity.class, next()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Five headers plus the single APK left.
        assertEquals(5 + 1, page.get().junkAdapter.getData().size());
        assertEquals(SizeFormatter.format(500), ((JunkCleanBinding) page.get().binding).sizeText.getText().toString());
        assertEquals(SizeFormatter.format(500), clean(page));
        assertFalse(apk.exists());
        // After the second clean nothing is left, so Home shows the formatted zero.
        await(() -> total(0).equals(homeTotal(home)));
    }

    @Test
    public void emptyScanShowsTheEmptyView() throws Exception {
        // A `.txt` file outside the junk folders gives the scan nothing to store.
        JunkTesting.write(new File(Environment.getExternalStorageDirectory(), "Documents/keep.txt"), 100);
        JunkTesting.scan(RuntimeEnvironment.getApplication());

        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        JunkCleanBinding binding = (JunkCleanBinding) activity.binding;
        // With no items, the clean button is hidden and the empty layout is shown.
        assertEquals(View.GONE, binding.cleanButton.getVisibility());
        assertEquals(View.VISIBLE, binding.emptyLayout.getVisibility());
    }
}
