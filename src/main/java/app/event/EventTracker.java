package app.event;

/**
 * analytics.EventTracker under the package these screens import it from.
 */
public final class EventTracker extends analytics.EventTracker {
    private EventTracker() {
    }
}
