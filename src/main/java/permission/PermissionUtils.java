/*
 * Checks runtime permissions one by one through ContextCompat.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Checks runtime permissions. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when every one of the permissions is granted. */
    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Returns false at the first missing permission; an empty array counts as granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
