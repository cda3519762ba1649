/*
 * Shows the toast at once when already on the main thread; otherwise it posts it there through a
 * new main-Looper Handler, because a toast needs a Looper thread. The context is read from
 * AppHolder.ContextHolder.INSTANCE only when the toast actually runs.
 */
package util;

import app.util.AppHolder;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows a toast with the application context, on the main thread. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(CharSequence text, int duration) {
        Runnable show = () -> Toast.makeText(AppHolder.ContextHolder.INSTANCE.context, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
