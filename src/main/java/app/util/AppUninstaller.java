/*
 * Builds an ACTION_DELETE intent with a package: URI and starts it from the given activity, so the
 * user confirms in the system screen.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Asks the system to uninstall one app through its own delete screen.
 */
public final class AppUninstaller {

    private AppUninstaller() {
    }

    public static void uninstall(Activity activity, String packageName) {
        // A null activity or package name does nothing.
        if (activity == null || packageName == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            // A failure to start the screen is only logged, and the caller gets no signal of it.
            Log.e("AppUninstaller", "uninstall " + packageName, e);
        }
    }
}
