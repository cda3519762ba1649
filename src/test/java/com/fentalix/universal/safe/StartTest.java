/*
 * Checks the start path by assertions instead of printing it. The consent dialog is showing once
 * the splash is set up, agreeing starts MainActivity, and the pager opens on Home and moves to
 * Mine when that tab is clicked.
 */
package com.fentalix.universal.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start as AppRun drives it: consent dialog, agree, Home, then Mine. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentThenHomeThenMine() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.btn_agree).performClick();
        // The start of the next activity is posted, so the looper must run before the started
        // intent can be read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // Home is pager item 0 and Mine is item 1; the tab click changes the item without any
        // idling.
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
