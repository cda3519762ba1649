/*
 * Only stores the activity; because no methods are overridden, every AgreementListener method it
 * exposes must come from that interface's defaults.
 */
package splash;

import com.fentalix.universal.safe.ui.splash.SplashActivity;

import app.dialog.StartDialog;

/**
 * The consent dialog's listener on the splash screen: agree and decline act on this activity.
 */
public final class AgreementCallback implements StartDialog.AgreementListener {
    public final SplashActivity activity;

    public AgreementCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
