/*
 * Exercises the WeChat and QQ special-clean screens from Home and holds the helpers the other
 * special-clean tests share. file writes zero-filled files of exact sizes under external storage,
 * so totals in the UI can be checked in bytes. layout and row force a RecyclerView to bind every
 * row before a view is read or clicked. home installs both apps, grants storage and returns Home's
 * fragment, and open taps a Home row and builds the screen it starts. The tests then check that
 * only ticked rows of the chosen app are cleaned.
 */
package com.fentalix.universal.safe.ui.special;

import static com.fentalix.universal.safe.ui.special.DeepScanTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import format.SizeFormatter;

/** WeChat and QQ clean from their Home rows: the ticked rows of that app cleaned, the other app's files kept. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCleanTest {

    /**
     * Files are filled with zero bytes, so their length equals the bytes argument and size sums in
     * assertions are exact.
     */
    static File file(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Lays out a list tall enough that all its rows are shown. */
    static void layout(RecyclerView list) {
        // 20000 px of height makes every row of these short lists visible, so all of them get
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Lays out a list, then returns view id of row position (0: the row itself). */
    static View row(RecyclerView list, int position, int id) {
        layout(list);
        // findViewHolderForAdapterPosition gives null for an unbound row, so the layout above is
        // what makes this call work.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** Home with WeChat and QQ installed and the storage permission the app asks for on this SDK granted. */
    static HomeFragment home() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before MainActivity starts, so Home runs its scans instead of
        // asking for access.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (String name : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // Both packages are installed so Home offers both the WeChat and the QQ clean rows.
            Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets Home's delayed posts run before its fragment is looked
        // up.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        // Reached only if MainActivity holds no HomeFragment.
        throw new AssertionError("no Home");
    }

    /** Taps Home's function row (2 QQ专清, 3 微信专清) and opens the screen it starts. */
    static SpecialCleanActivity open(HomeFragment home, int position) {
        row(home.requireView().findViewById(R.id.fun_recycler), position, 0).performClick();
        Intent started = Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(SpecialCleanActivity.class, started).setup().get();
    }

    @Test
    public void startOpensOnlyWhenTheAppIsInstalled() {
        // No WeChat or QQ package is installed in this test, so the plain activity's start call
        // must open nothing.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialCleanActivity.start(home, 1);
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wechatCleanFollowsTheTicks() throws Exception {
        File cache = file("Android/data/com.tencent.mm/cache/a.tmp", 512);
        File crash = file("tencent/MicroMsg/crash/c.txt", 512);
        File log = file("tencent/tbs/logs/b.log", 2048);
        File download = file("tencent/TMAssistantSDK/d.tmp", 512);
        File qqThumb = file("tencent/MobileQQ/thumbs/q.jpg", 300);
        SpecialCleanActivity activity = open(home(), 3);
        RecyclerView rows = activity.findViewById(R.id.sp_clean_recycler);
        TextView button = activity.findViewById(R.id.sp_clean_btn);
        // The WeChat files add up to 512 + 512 + 2048 + 512 = 3584. QQ's 300-byte thumbnail is not
        // counted.
        assertEquals(SizeFormatter.format(3584), ((TextView) activity.findViewById(R.id.sp_clean_all_size)).getText().toString());

        row(rows, 0, R.id.junk_item_select_ic).performClick();
        row(rows, 1, R.id.junk_item_select_ic).performClick();
        assertEquals(activity.getString(R.string.download_clean_del_btn, SizeFormatter.format(512)),
                button.getText().toString());
        assertFalse(button.isEnabled());
        row(rows, 0, R.id.junk_item_select_ic).performClick();
        assertTrue(button.isEnabled());
        // 1536 = 3 × 512, matching the three 512-byte files deleted below, while the 2048-byte log
        // is not included.
        assertEquals(activity.getString(R.string.download_clean_del_btn, SizeFormatter.format(1536)),
                button.getText().toString());

        button.performClick();
        // The clean runs in the background, so the test polls until the three ticked files are
        // gone.
        await(() -> !cache.exists() && !crash.exists() && !download.exists());
        assertTrue(log.exists());
        assertFalse(download.exists());
        // QQ's file survives a WeChat clean.
        assertTrue(qqThumb.exists());
        // After the 3 s animation (posted once the files are gone) the screen sizes its rows again,
        // each one ticked.
        await(() -> {
            // The looper is moved on three seconds per round, so the posted animation ends and the
            // rows are sized again.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return ((CheckBox) row(rows, 1, R.id.junk_item_select_ic)).isChecked();
        });
    }

    @Test
    public void qqCleanKeepsWechatFiles() throws Exception {
        File qqLog = file("tencent/MobileQQ/log/q.log", 700);
        File wechatLog = file("tencent/MicroMsg/xlog/w1.xlog", 900);
        // Home's function row 2 is QQ专清. The clean is pressed with the screen's default ticks.
        SpecialCleanActivity activity = open(home(), 2);
        activity.findViewById(R.id.sp_clean_btn).performClick();
        await(() -> !qqLog.exists());
        // The WeChat log under tencent/MicroMsg survives the QQ clean.
        assertTrue(wechatLog.exists());
    }
}
