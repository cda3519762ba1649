package analytics;

import java.util.HashMap;

/** Builds event maps (queued for Analytics.report) and the small string joins the code shares. */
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

    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
