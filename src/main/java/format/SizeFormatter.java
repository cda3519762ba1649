/*
 * Joins the number and the unit that FileUtils.formatSize returns as a two-element array into one
 * string.
 */
package format;

import util.FileUtils;

/** Formats a byte count as one string, such as "0.00KB" or "3.00MB". */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    public static String format(long bytes) {
        String[] parts = FileUtils.formatSize(bytes);
        return parts[0] + parts[1];
    }
}
