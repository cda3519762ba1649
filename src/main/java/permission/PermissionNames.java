/*
 * Filters a permission list against the running Android version before it is checked or requested.
 */
package permission;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** The permissions of a set that this Android version still grants at run time. */
public final class PermissionNames {
    private PermissionNames() {
    }

    /** Leaves out WRITE_EXTERNAL_STORAGE from Android 11 on, where scoped storage never grants it. */
    public static String[] get(String[] permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            // From API 30 on, [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives
            // [READ_EXTERNAL_STORAGE]; below that both stay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }
            names.add(permission);
        }
        // Always returns a new array, which is empty when every entry was dropped.
        return names.toArray(new String[0]);
    }
}
