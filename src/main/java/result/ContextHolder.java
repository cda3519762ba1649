/*
 * Holds one static, mutable Context for the whole process; the private constructor blocks
 * instances.
 */
package result;

import android.content.Context;

/** The context the junk scan chain runs with; HomeFragment sets it before starting the scan. */
public final class ContextHolder {
    public static Context context;

    private ContextHolder() {
    }
}
