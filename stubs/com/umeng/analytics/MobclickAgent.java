// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, not served by the registry): logs the events it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.d(TAG, eventId + " " + params);
    }

    /** Called before the process is killed, so pending data could be saved. */
    public static void onKillProcess(Context context) {
        // Unlike Umeng's, which saves pending statistics, this only logs.
        Log.d(TAG, "onKillProcess");
    }
}
