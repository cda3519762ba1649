/*
 * Answers a CommonDialog for a MediumPhotoActivity. Both buttons dismiss the dialog. Only cancel
 * goes on to queue a MultiTaskRunnable on TaskExecutor, built from this listener and code 8.
 */
package com.fentalix.universal.safe.ui.picture;

import app.dialog.CommonDialog;
import executor.TaskExecutor;
import app.task2.MultiTaskRunnable;

/**
 * 图片预览弹窗监听
 */

public final class MediumPhotoDialogListener implements CommonDialog.CommonDialogListener {
    public final MediumPhotoActivity activity;

    public MediumPhotoDialogListener(MediumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
        TaskExecutor.execute(new MultiTaskRunnable(this, 8));
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }
}
