/*
 * Dialog callbacks for the large photo screen. onConfirm only dismisses the dialog, while onCancel
 * dismisses it and then runs a PhotoDeleteTask, given this listener, on TaskExecutor.
 */
package app.ui.largefile;

import com.fentalix.universal.safe.ui.large.LargePhotoActivity;

import app.dialog.CommonDialog;
import executor.TaskExecutor;
import app.task2.PhotoDeleteTask;

public final class LargePhotoDeleteListener implements CommonDialog.CommonDialogListener{

    public final LargePhotoActivity activity;

    public LargePhotoDeleteListener(LargePhotoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
        TaskExecutor.execute(new PhotoDeleteTask(this, 3));
    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }

}
