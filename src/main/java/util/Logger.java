/*
 * Thin static wrappers over android.util.Log. String.valueOf and StringBuilder.append turn null
 * tags and messages into the text "null" instead of failing.
 */
package util;

import android.util.Log;

/** Debug and error logging; the extra values are appended to the message. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Parts are joined with single spaces: log("Scan", "found", 3) logs "found 3" under the tag
     * Scan.
     */
    public static void log(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        Log.d(String.valueOf(tag), sb.toString());
    }

    public static void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(Throwable e) {
        // Uses the fixed tag and passes e along, so the stack trace is logged too; an exception
        // with no message logs "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
