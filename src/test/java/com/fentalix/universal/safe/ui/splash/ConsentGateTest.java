/*
 * Checks SplashActivity's consent gate through the dialog it shows and the "isReadAgreement"
 * preference it keeps. On a first start the StartDialog appears. Agree stores the flag and moves
 * on to MainActivity, while cancel finishes without storing it. The dialog text's two links open
 * WebViewActivity with a page URL. Once the flag is stored, the splash goes straight to
 * MainActivity with no dialog.
 */
package com.fentalix.universal.safe.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.set.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.StartDialog;
import util.PrefsUtils;

/** The consent gate of SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConsentGateTest {

    private static boolean agreed() {
        // A missing preference reads as FALSE, so a fresh test starts as not agreed.
        return (Boolean) PrefsUtils.get(RuntimeEnvironment.getApplication(), "isReadAgreement", Boolean.FALSE);
    }

    @Test
    public void firstStartAsksAndAgreeStoresTheFlagAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartDialog);
        assertTrue(dialog.isShowing());
        assertFalse(agreed());

        dialog.findViewById(R.id.btn_agree).performClick();

        assertTrue(agreed());
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself after starting Main, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineFinishesWithoutTheFlag() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(agreed());
        // Cancel starts no screen at all.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.desc);
        Spanned text = (Spanned) desc.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The description carries exactly two clickable spans: the first for the user agreement,
        // the second for the privacy policy.
        assertEquals(2, links.length);

        links[0].onClick(desc);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address travels to WebViewActivity in the "url" extra.
        assertEquals("https://legal.example/userAgreement.html", page.getStringExtra("url"));
        links[1].onClick(desc);
        assertEquals("https://legal.example/privacyPolicy.html",
                shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void secondStartGoesStraightToMain() {
        // Stored before the splash is built, so its onCreate already finds the flag set.
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "isReadAgreement", Boolean.TRUE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No dialog is created at all, not merely hidden.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
