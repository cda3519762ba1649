package common;

/**
 * app.util.AppHolder under the package these screens import it from.
 */
public final class AppHolder extends app.util.AppHolder {
    private AppHolder() {
    }
}
