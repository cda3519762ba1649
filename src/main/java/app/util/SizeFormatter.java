package app.util;

/**
 * format.SizeFormatter under the package these screens import it from.
 */
public final class SizeFormatter extends format.SizeFormatter {
    private SizeFormatter() {
    }
}
