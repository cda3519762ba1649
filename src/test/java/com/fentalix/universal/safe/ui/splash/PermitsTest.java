/*
 * Checks PermitsActivity, the storage-permission explainer, through its single button. ask presses
 * the button, runs the looper and returns the request the activity made. grantWhatItAsks builds on
 * it and is public so other tests can get past the explainer. A refusal stores the "denied"
 * preference. With that preference set, the explainer shows the never-ask text and sends the user
 * to the app's system settings instead of asking again.
 */
package com.fentalix.universal.safe.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.apk.AppDeleteOutGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import util.PrefsUtils;

/** The storage-permission explainer: ask, or after a refusal for good send to the settings. */
@RunWith(RobolectricTestRunner.class)
public class PermitsTest {

    private static ShadowActivity.PermissionsRequest ask(PermitsActivity activity) {
        activity.findViewById(R.id.btn_open).performClick();
        // The request may be posted rather than made during the click, so the looper is idled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only checks that storage read is among the requested permissions. Other entries the
        // activity asks for pass as well.
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        return request;
    }

    /** Opens the explainer the app started, presses its button and grants what it asks for. */
    public static PermitsActivity grantWhatItAsks(Intent permits) {
        PermitsActivity activity = Robolectric.buildActivity(PermitsActivity.class, permits).setup().get();
        ShadowActivity.PermissionsRequest request = ask(activity);
        // The shadow grant makes later permission checks succeed. The result callback below alone
        // would not change them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return activity;
    }

    @Test
    public void grantedClosesTheExplainer() {
        // A null Intent is enough, because the explainer's request does not depend on extras.
        assertTrue(grantWhatItAsks(null).isFinishing());
    }

    @Test
    public void refusalForGoodIsRemembered() {
        PermitsActivity activity = Robolectric.buildActivity(PermitsActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = ask(activity);

        int[] results = new int[request.requestedPermissions.length];
        // Every entry is marked PERMISSION_DENIED, which the activity takes as a refusal for good.
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // After a refusal the explainer stays open and records "denied" instead of closing.
        assertFalse(activity.isFinishing());
        assertTrue((Boolean) PrefsUtils.get(activity, "denied", Boolean.FALSE));
    }

    @Test
    public void afterARefusalOpensTheAppSettingsAndTheGuide() {
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "denied", Boolean.TRUE);
        PermitsActivity activity = Robolectric.buildActivity(PermitsActivity.class).setup().get();
        TextView desc = activity.findViewById(R.id.desc);
        // With "denied" already stored, the description switches to the never-ask text with the
        // app name filled in.
        assertEquals(activity.getString(R.string.str_permiss_never, activity.getString(R.string.app_name)),
                desc.getText().toString());

        activity.findViewById(R.id.btn_open).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
        // The guide starts 600 ms later, after the explainer has finished, so its start is read
        // from the application and not from the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(AppDeleteOutGuideActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
