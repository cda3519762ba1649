package data;

/**
 * app.data.ComponentHolder under the package these screens import it from.
 */
public final class ComponentHolder extends app.data.ComponentHolder {
    private ComponentHolder() {
    }
}
