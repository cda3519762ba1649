package app.analytics;

/**
 * analytics.Analytics under the package these screens import it from.
 */
public final class Analytics extends analytics.Analytics {
    private Analytics() {
    }
}
