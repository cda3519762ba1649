/*
 * Dialog callbacks for the large video screen. onConfirm only dismisses the dialog, while onCancel
 * dismisses it and then runs a MultiTaskRunnable, given this listener, on TaskExecutor.
 */
package app.ui.largefile;

import com.fentalix.universal.safe.ui.large.LargeVideoPlayActivity;

import app.dialog.CommonDialog;
import executor.TaskExecutor;
import app.task2.MultiTaskRunnable;

public final class LargeVideoDeleteListener implements CommonDialog.CommonDialogListener{

    public final LargeVideoPlayActivity activity;

    public LargeVideoDeleteListener(LargeVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CommonDialog dialog) {

        dialog.dismiss();

        TaskExecutor.execute(new MultiTaskRunnable(this, 7));
    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        dialog.dismiss();

    }
}
