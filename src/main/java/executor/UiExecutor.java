/*
 * Static helpers that run Runnables on the main thread, each call building a Handler on the main
 * Looper.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread through the main Looper's Handler. */
public final class UiExecutor {
    private UiExecutor() {
    }

    private static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    /** Runs the task at once when already on the main thread, else posts it. */
    public static void runOnUi(Runnable task) {
        // Comparing Loopers tells whether the caller is on the main thread; there the task runs
        // before this method returns, elsewhere it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler().post(task);
        }
    }
}
