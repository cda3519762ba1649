/*
 * Process-wide mutable settings read by the analytics code; Analytics stamps events with source
 * when it sends them.
 */
package analytics;

import android.Manifest;

/** The entry a feature was opened from ("index" home, "me" mine), and the storage permissions every scan needs. */
public final class AnalyticsKeys {
    public static final String UNINSTALLING = "uninstalling";

    /**
     * Mutable; a queued event without its own source takes whatever value this holds when it is
     * reported.
     */
    public static String source = "index";

    public static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private AnalyticsKeys() {
    }
}
