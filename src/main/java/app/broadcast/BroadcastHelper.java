/*
 * Hands out a context's LocalBroadcastManager through one static call; the private constructor
 * stops instances being made.
 */
package app.broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The app's in-process broadcasts (LocalBroadcastManager). */
public final class BroadcastHelper {
    private BroadcastHelper() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
