package app.analytics;

/**
 * analytics.AnalyticsKeys under the package these screens import it from.
 */
public final class AnalyticsKeys extends analytics.AnalyticsKeys {
    private AnalyticsKeys() {
    }
}
