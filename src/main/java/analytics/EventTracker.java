/*
 * Creates event maps and queues each at once. The returned map stays live, so entries added later
 * go out only if added before Analytics.report drains the queue.
 */
package analytics;

import java.util.HashMap;

/** Builds event maps, queued for Analytics.report. */
public final class EventTracker {
    private EventTracker() {
    }

    /** A new event map holding key=value; callers add more entries to it before it is reported. */
    public static HashMap<String, Object> event(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        Analytics.queue(map);
        return map;
    }
}
