/*
 * Checks the settings screens by what each click starts. SettingActivity entries open web pages
 * through the url extra or open PermissionActivity; PermissionActivity opens system settings
 * actions; WebViewActivity loads the url it is given. The last two tests set the isReadAgreement
 * preference through PrefsUtils and show the revoke dialog. Backing out must keep consent, while
 * continuing must clear it and finish every open screen. next only pops the application's
 * started-activity queue, so it is read once per click.
 */
package com.fentalix.universal.safe.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.fentalix.universal.safe.R;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import app.dialog.RevokePrivacyDialog;
import util.PrefsUtils;

/** Settings, the permission page, the web page, and revoking consent. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirPages() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.personal_information).performClick();
        assertEquals("https://info.example/collectInformationList.html", next().getStringExtra("url"));
        setting.findViewById(R.id.third_party_list).performClick();
        assertEquals("https://app.example/thirdPartyInformationSharingList.html", next().getStringExtra("url"));
        setting.findViewById(R.id.permission_manager).performClick();
        assertEquals(PermissionActivity.class.getName(), next().getComponent().getClassName());

        // Robolectric does not start activities, so PermissionActivity is built on its own rather
        // than from the intent just checked.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.findViewById(R.id.app_details).performClick();
        // Both permission entries leave the app for system settings, so only each intent's action
        // is checked.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
        permission.findViewById(R.id.usage_access).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next().getAction());
        permission.findViewById(R.id.go_back).performClick();
        assertTrue(permission.isFinishing());
    }

    @Test
    public void webViewLoadsTheGivenPage() {
        // start receives the application context. The intent it starts, popped by next, builds the
        // activity, and the shadow WebView records the last url passed to loadUrl.
        WebViewActivity.start(RuntimeEnvironment.getApplication(), "https://docs.example/userAgreement.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://docs.example/userAgreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backKeepsConsent() {
        // Consent is set to true first, so the final check shows that back left it true rather
        // than that it was never set.
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "isReadAgreement", Boolean.TRUE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.revoke_privacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_back).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(setting.isFinishing());
        // With a FALSE default, only a stored true passes.
        assertTrue((Boolean) PrefsUtils.get(setting, "isReadAgreement", Boolean.FALSE));
    }

    @Test
    public void revokingClearsConsentAndFinishesEveryScreen() {
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "isReadAgreement", Boolean.TRUE);
        // AboutActivity is opened alongside so the test can show that revoking also finishes
        // screens other than the one that shows the dialog.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.revoke_privacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RevokePrivacyDialog);

        // The app then exits the process: keep this JVM alive by refusing the exit.
        try {
            // checkPermission allows everything, including removing this manager in the finally
            // block; only checkExit refuses, turning an exit into a SecurityException.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException e) {
            // On JVMs that refuse to install a security manager, setSecurityManager throws
            // UnsupportedOperationException and the test is skipped, so a real exit cannot end the
            // run.
            Assume.assumeNoException(e);
        }
        try {
            dialog.findViewById(R.id.btn_continue).performClick();
        } finally {
            // Removed whatever the click does, so later tests run without the manager.
            System.setSecurityManager(null);
        }
        // With a TRUE default, the check passes only when the preference is stored as false, not
        // merely removed.
        assertFalse((Boolean) PrefsUtils.get(setting, "isReadAgreement", Boolean.TRUE));
        // Both screens must be finishing: the one that hosts the dialog and the About screen
        // opened earlier.
        assertTrue(setting.isFinishing());
        assertTrue(about.isFinishing());
    }
}
