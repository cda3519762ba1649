/*
 * Drives the app manager's pages through their fragments with fake installed apps. The helpers
 * open the activity on a pager page, find that page's fragment, and set up two user apps with
 * install times, usage and sizes. The tests then check the order of the lists, the uninstall
 * intents sent for checked or tapped apps, and removal from the list on the package-removed
 * broadcast. They also cover the APK file page, which finds and deletes a downloaded archive, and
 * the button that opens the usage-access settings together with a guide that closes itself.
 */
package app.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.apk.AppControlActivity;
import com.fentalix.universal.safe.ui.apk.AppOutGuideActivity;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.binding.AllDeleteBinding;
import app.binding.FragmentUninstallBinding;
import app.binding.PackageUninstallBinding;

/** Job 2 and 3: the three app-manager pages and the usage-access guide. */
@RunWith(RobolectricTestRunner.class)
public class AppControlTest {

    /**
     * Idling the main looper after the page change lets the pager create and attach that page's
     * fragment before the caller looks for it.
     */
    static AppControlActivity open(int page) {
        AppControlActivity activity = Robolectric.buildActivity(AppControlActivity.class).setup().get();
        activity.binding.vpHomePager.setCurrentItem(page);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches only the fragments already attached, so the page must have been opened first; the
     * AssertionError names the missing type.
     */
    static <T extends Fragment> T page(AppControlActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * The old app was installed at 1000 and uses 5,000,000 bytes; the fresh one was installed at
     * 9000 and uses 1,000,000 bytes. Only the old app gets usage, which is enough to grant usage
     * access, and the call returns only after the helper has loaded all sizes.
     */
    static void twoApps() throws InterruptedException {
        AppsTesting.install("com.example.old", "旧应用", 1_000L, false);
        AppsTesting.install("com.example.fresh", "新应用", 9_000L, false);
        AppsTesting.usage("com.example.old", System.currentTimeMillis());
        AppsTesting.storage("com.example.old", 5_000_000L, 0L, 0L);
        AppsTesting.storage("com.example.fresh", 1_000_000L, 0L, 0L);
        AppsTesting.loadSizes();
    }

    /**
     * Returns the index of the row with that package, or -1 when no row has it.
     */
    static int row(java.util.List<?> data, String pkg) {
        for (int i = 0; i < data.size(); i++) {
            if (pkg.equals(((AppPkgInfoEntity) data.get(i)).packageName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Consumes the next started intent, so in each test these checks must follow the order in
     * which the intents were sent.
     */
    static void assertDelete(ShadowActivity shadow, String pkg) {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals(Uri.parse("package:" + pkg), intent.getData());
    }

    @Test
    public void uninstallsTheCheckedAppsAndDropsRemovedOnes() throws InterruptedException {
        twoApps();
        AppControlActivity activity = open(0);
        UninstallFragment fragment = page(activity, UninstallFragment.class);
        FragmentUninstallBinding binding = (FragmentUninstallBinding) fragment.binding;
        // Newest install first.
        int old = row(fragment.adapter.getData(), "com.example.old");
        // The fresh app's install time of 9000 is later than the old app's 1000, so it must come
        // first.
        assertTrue(row(fragment.adapter.getData(), "com.example.fresh") < old);

        AppsTesting.clickInRow(binding.recyclerUninstall, old, R.id.img_chose);
        // The page shares the helper's list, which the clear page has sorted by size meanwhile.
        assertTrue(fragment.adapter.getData().get(row(fragment.adapter.getData(), "com.example.old")).isSelected);
        int count = fragment.adapter.getData().size();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        binding.btUninstall.performClick();
        assertDelete(shadow, "com.example.old");
        // Only the old app was checked, so exactly one delete intent is sent and the fresh app is
        // left alone.
        assertNull(shadow.getNextStartedActivity());

        // Idling after the broadcast lets the receiver drop the removed package from the shared
        // list.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count - 1, fragment.adapter.getData().size());
        assertEquals(-1, row(fragment.adapter.getData(), "com.example.old"));
    }

    @Test
    public void clearPageListsBySizeAndUninstallsFromTheDialog() throws InterruptedException {
        twoApps();
        AppControlActivity activity = open(1);
        AllDeleteFragment fragment = page(activity, AllDeleteFragment.class);
        AllDeleteBinding binding = (AllDeleteBinding) fragment.binding;
        // Usage access is granted, so the hint is hidden; the largest app comes first.
        assertEquals(View.GONE, binding.layout.getVisibility());
        // The old app's 5,000,000 bytes beat the fresh app's 1,000,000, so it heads the list
        // sorted by size.
        assertEquals("com.example.old", ((AppPkgInfoEntity) fragment.adapter.getData().get(0)).packageName);

        // An id of 0 clicks the whole row, which opens the dialog for that app.
        AppsTesting.clickInRow(binding.recyclerView, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pop_bt_delete).performClick();
        assertFalse(dialog.isShowing());
        assertDelete(Shadows.shadowOf(activity), "com.example.old");
    }

    @Test
    public void findsApkFilesAndDeletesTheCheckedOne() throws InterruptedException, IOException {
        // A 2048-byte file of zeros under Download is enough, because the shadow package manager
        // returns the info registered for its path below.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/notes.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.apk";
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.apk";
        info.applicationInfo.nonLocalizedLabel = "笔记";
        AppControlActivity activity = Robolectric.buildActivity(AppControlActivity.class).setup().get();
        Shadows.shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
        activity.binding.vpHomePager.setCurrentItem(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PackageUninstallFragment fragment = page(activity, PackageUninstallFragment.class);
        // The file scan runs in the background, so wait until exactly one entry has arrived.
        AppsTesting.await(() -> fragment.entities != null && fragment.entities.size() == 1);
        assertEquals("笔记", fragment.adapter.getData().get(0).appName);
        assertEquals("2.1", fragment.adapter.getData().get(0).version);
        // No package named com.example.apk is installed, so the archive is reported as not
        // installed.
        assertFalse(fragment.adapter.getData().get(0).isInstall);

        PackageUninstallBinding binding = (PackageUninstallBinding) fragment.binding;
        AppsTesting.clickInRow(binding.recyclerView, 0, R.id.img_chose);
        binding.button.performClick();
        // Deletion also completes off the main thread, so wait for the file to be gone, the list
        // to be empty and the empty view to be visible.
        AppsTesting.await(() -> !apk.exists() && fragment.entities.isEmpty()
                && binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertEquals(0, fragment.adapter.getData().size());
    }

    @Test
    public void openUsageAccessShowsTheGuideWhichClosesAfterFiveSeconds() {
        AppControlActivity activity = open(0);
        UninstallFragment fragment = page(activity, UninstallFragment.class);
        ((FragmentUninstallBinding) fragment.binding).btOpen.performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Most recent first: the guide over the settings page.
        assertEquals(AppOutGuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadow.getNextStartedActivity().getAction());

        // The guide is built on its own; idling five seconds of looper time runs its delayed
        // finish, which sets result code 1001.
        ActivityController<AppOutGuideActivity> guide = Robolectric.buildActivity(AppOutGuideActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(guide.get().isFinishing());
        assertEquals(1001, Shadows.shadowOf(guide.get()).getResultCode());
    }
}
