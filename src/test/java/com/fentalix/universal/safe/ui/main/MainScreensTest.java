/*
 * Drives MainActivity under Robolectric and checks what each tab, Home tile and Mine entry starts,
 * reading each launched screen from the application's queue of started activities. open builds the
 * activity through its whole lifecycle and drains the main looper. page then finds a fragment by
 * class among those held by the activity's fragment manager. next pops one started intent and
 * reduces it to its class name. Because next consumes the queue, every click is followed by
 * exactly one read, so an assertion never sees an earlier launch.
 */
package com.fentalix.universal.safe.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.download.FensaRenActivity;
import com.fentalix.universal.safe.ui.large.LargeFileActivity;
import com.fentalix.universal.safe.ui.main.data.HomeFunBean;
import com.fentalix.universal.safe.ui.set.AboutActivity;
import com.fentalix.universal.safe.ui.set.WebViewActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;
import com.fentalix.universal.safe.ui.virus.VirusActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's tabs, the Home tiles and function list, and the Mine entries. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * setup runs create, start, resume and visible in order; the idle that follows runs whatever
     * those callbacks posted to the main thread before the test touches any view.
     */
    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The simulated clock first advances by one second so that posted or delayed work attaching
     * pager pages has run. If no fragment is of the requested type, it fails with that type's
     * simple name.
     */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Returns null when nothing was started, which is how the tests show that a click launched no
     * screen.
     */
    private static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchThePager() {
        MainActivity main = open();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        View home = main.findViewById(R.id.tab_home);
        View mine = main.findViewById(R.id.tab_mine);
        assertTrue(home.isSelected());
        // Swiping is off, so only the tab views can move the pager.
        assertFalse(pager.isUserInputEnabled());

        // Mine is page 1 and Home is page 0; each click must also move the selected state so that
        // exactly one tab is selected.
        mine.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(mine.isSelected());
        assertFalse(home.isSelected());

        home.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.isSelected());
        assertFalse(mine.isSelected());
    }

    @Test
    public void homeTilesAskForPermissionThenOpenTheirScreens() {
        HomeFragment home = page(open(), HomeFragment.class);
        View root = home.requireView();
        assertEquals(4, home.adapter.getData().size());
        assertEquals(1, ((HomeFunBean) home.adapter.getData().get(0)).type);

        // Without READ_EXTERNAL_STORAGE, the virus tile goes to PermitsActivity instead of its own
        // screen; granting the permission on the shadow application makes the same click reach
        // VirusActivity.
        root.findViewById(R.id.virusLayout).performClick();
        assertEquals(PermitsActivity.class.getName(), next());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        root.findViewById(R.id.virusLayout).performClick();
        assertEquals(VirusActivity.class.getName(), next());
        // Invokes the list's click listener directly rather than clicking a laid-out row; position
        // 0 is the type-1 entry checked above, and it leads to FensaRenActivity.
        home.adapter.getOnItemClickListener().onItemClick(home.adapter, root, 0);
        assertEquals(FensaRenActivity.class.getName(), next());

        // The large-file tile waits for its scan, and opens only when files were found.
        root.findViewById(R.id.bigfileLayout).performClick();
        assertNull(next());
        // The fragment's scan flags are set by hand instead of running a scan. Finished with
        // nothing found shows the large_file_control_title_2 toast and starts nothing. Only both
        // flags true start LargeFileActivity.
        home.largeFileScanFinished = true;
        root.findViewById(R.id.bigfileLayout).performClick();
        assertNull(next());
        assertEquals(home.getString(R.string.large_file_control_title_2), ShadowToast.getTextOfLatestToast());
        home.largeFilesFound = true;
        root.findViewById(R.id.bigfileLayout).performClick();
        assertEquals(LargeFileActivity.class.getName(), next());
    }

    @Test
    public void mineEntriesOpenTheirScreensAndPages() {
        MainActivity main = open();
        // The tab is clicked first so that page looks for MineFragment after the pager has moved
        // to it.
        main.findViewById(R.id.tab_mine).performClick();
        View root = page(main, MineFragment.class).requireView();
        assertEquals(View.GONE, root.findViewById(R.id.contact_customer_service).getVisibility());

        root.findViewById(R.id.about_us).performClick();
        // Read directly rather than through next, because the intent itself is needed to build
        // AboutActivity, whose version line is compared with a fixed string.
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        TextView version = Robolectric.buildActivity(AboutActivity.class, about).setup().get().findViewById(R.id.about_version);
        assertEquals("版本号：V1.0.0", String.valueOf(version.getText()));
        root.findViewById(R.id.vip).performClick();
        assertEquals(GoodsActivity.class.getName(), next());
        root.findViewById(R.id.user_protocol).performClick();
        // The protocol entry passes the page address in the url extra; WebViewActivity reads that
        // same extra in SettingsTest.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://docs.example/userAgreement.html", page.getStringExtra("url"));
        // Like Home's virus tile, the garbage entry goes to PermitsActivity while
        // READ_EXTERNAL_STORAGE is not granted. Each Robolectric test gets a fresh application, so
        // the grant made in the Home test does not carry over.
        root.findViewById(R.id.garbage_layout).performClick();
        assertEquals(PermitsActivity.class.getName(), next());
    }
}
