/*
 * A false onResult changes nothing and leaves the explainer open; only onDenied records a refusal.
 */
package splash;

import com.fentalix.universal.safe.ui.splash.PermitsActivity;

import util.PrefsUtils;
import permission.PermissionCallback;

/**
 * Answer of the storage permission request made from the permission explainer. Granted closes the
 * explainer; a refusal for good is stored as "denied", so the next visit sends the user to the
 * app's settings instead of asking again.
 */
public final class AgreementPresenter implements PermissionCallback {
    public final PermitsActivity activity;

    public AgreementPresenter(PermitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            activity.finish();
        }
    }

    @Override
    public void onDenied() {
        // Stored through PrefsUtils as a Boolean, so it must be read back with a Boolean default;
        // the activity field mirrors the stored flag for the current screen.
        PrefsUtils.put(activity, "denied", Boolean.TRUE);
        activity.denied = true;
    }
}
