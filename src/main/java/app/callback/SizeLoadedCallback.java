/*
 * Refreshes a page once AppSizeHelper reports that app sizes are loaded. Only kind 7, with an
 * UninstallFragment target, does anything.
 */
package app.callback;

import app.ui.clean.AppSizeHelper;
import app.ui.clean.UninstallFragment;

/**
 * Told when AppSizeHelper has loaded the app sizes; {@code kind} picks the page to refresh.
 */
public final class SizeLoadedCallback implements AppSizeHelper.SizeLoadedListener {
    public final Object target;
    public final int kind;

    public SizeLoadedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLoaded() {
        switch (this.kind) {
            case 7: {
                // Usage access was just granted: show the list again with the new sizes.
                UninstallFragment fragment = (UninstallFragment) this.target;
                // initData runs only while isReady reports true; otherwise the callback returns
                // without touching the page.
                if (fragment.isReady()) {
                    fragment.initData();
                }
                return;
            }
            // Any other kind ignores the notification.
            default:
                return;
        }
    }
}
