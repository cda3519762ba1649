/*
 * Checks permissions against the context saved in ContextHolder, and reports false while that
 * context is null.
 */
package permission;

import result.ContextHolder;

/** Permission check of the junk scan, against the context the scan chain was started with. */
public final class ScanPermissions {
    private ScanPermissions() {
    }

    public static boolean isGranted(String[] permissions) {
        return ContextHolder.context != null && PermissionUtils.isGranted(ContextHolder.context, permissions);
    }
}
