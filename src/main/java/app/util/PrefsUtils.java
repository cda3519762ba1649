package app.util;

/**
 * utils.PrefsUtils under the package these screens import it from.
 */
public final class PrefsUtils extends utils.PrefsUtils {
    private PrefsUtils() {
    }
}
