package app.util;

/**
 * util.ToastUtil under the package these screens import it from.
 */
public final class ToastUtil extends util.ToastUtil {
    private ToastUtil() {
    }
}
