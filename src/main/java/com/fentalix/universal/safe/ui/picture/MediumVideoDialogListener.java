/*
 * Answers a CommonDialog for a MediumVideoActivity. Both buttons dismiss the dialog. Only cancel
 * goes on to queue a MultiTaskRunnable on TaskExecutor, built from this listener and code 9.
 */
package com.fentalix.universal.safe.ui.picture;

import app.dialog.CommonDialog;
import executor.TaskExecutor;
import app.task2.MultiTaskRunnable;

/**
 * 视频预览弹窗监听
 */

public final class MediumVideoDialogListener implements CommonDialog.CommonDialogListener {
    public final MediumVideoActivity activity;

    public MediumVideoDialogListener(MediumVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
        TaskExecutor.execute(new MultiTaskRunnable(this, 9));
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }
}
