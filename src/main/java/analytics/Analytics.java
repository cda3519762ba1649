/*
 * Collects event maps in one process-wide queue and sends them to MobclickAgent, adding the entry
 * source at send time. Payment events skip the queue and are sent at once.
 */
package analytics;

import com.fentalix.universal.safe.net.api.GoodsInfoApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppHolder;

/** Sends the app's event maps to the analytics service (MobclickAgent). */
public class Analytics {
    private static final List<Map<String, Object>> PENDING = new ArrayList<>();

    protected Analytics() {
    }

    static synchronized void queue(Map<String, Object> event) {
        PENDING.add(event);
    }

    /** Sends the queued events, each with the current entry source unless it names one. */
    public static void report() {
        List<Map<String, Object>> events;
        synchronized (Analytics.class) {
            // The copy and clear happen under the lock and the sending happens outside it, so an
            // event queued during sending waits for the next report rather than being lost or sent
            // twice.
            events = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (Map<String, Object> event : events) {
            // A source already in the map wins; otherwise the source current at report time is
            // used, not the one current when the event was built.
            if (!event.containsKey("source")) {
                event.put("source", AnalyticsKeys.source);
            }
            MobclickAgent.onEventObject(AppHolder.ContextHolder.INSTANCE.context, "event", event);
        }
    }

    public static void onPay(GoodsInfoApi.Goods goods, int payType, int payChannel, Map<String, Object> params) {
        params.put("goodsId", goods.getGoodsId());
        params.put("goodsName", goods.getGoodsName());
        params.put("price", goods.getPrice());
        params.put("payType", payType);
        params.put("payChannel", payChannel);
        // Unlike report, this always overwrites any source in params; params is the caller's own
        // map, so these entries stay in it afterwards.
        params.put("source", AnalyticsKeys.source);
        MobclickAgent.onEventObject(AppHolder.ContextHolder.INSTANCE.context, "pay", params);
    }

    public static void onPayResult(String state, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("msg", message);
        MobclickAgent.onEventObject(AppHolder.ContextHolder.INSTANCE.context, "pay_result", params);
    }
}
