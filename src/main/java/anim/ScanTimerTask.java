/*
 * A TimerTask that runs on the Timer's thread and only hands work to UiExecutor; the view work
 * happens in TaskRunnable, which gets this task and the name list.
 */
package anim;

import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;

import java.util.List;
import java.util.TimerTask;

import app.dispatch.TaskRunnable;
import executor.UiExecutor;

/** Each tick shows the next file name under the scanning animation, on the main thread. */
public final class ScanTimerTask extends TimerTask {
    public final LottieAnimActivity activity;
    public final List<String> list;

    public ScanTimerTask(LottieAnimActivity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        UiExecutor.post(new TaskRunnable(this, list, 6));
    }
}
