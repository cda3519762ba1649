/*
 * Two unrelated static helpers: a clock-style duration formatter and an error logger under the
 * fixed tag ViewFinder.
 */
package util;

import android.util.Log;

import java.util.Locale;

/** The time text of the players, and logging with an exception's cause. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(long millis) {
        // Negative input counts as 0 and partial seconds are dropped: 3,725,000 ms is 3725 s,
        // shown as 1:02:05, and 65,000 ms shows as 01:05.
        long seconds = Math.max(0L, millis) / 1000L;
        long h = seconds / 3600L;
        long m = (seconds % 3600L) / 60L;
        long s = seconds % 60L;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Logs the message with the exception's own message appended, and the exception. */
    public static void logWithCause(Throwable e, StringBuilder message) {
        // append also changes the caller's builder, which ends up holding the full logged text.
        Log.e("ViewFinder", message.append(e.getMessage()).toString(), e);
    }
}
