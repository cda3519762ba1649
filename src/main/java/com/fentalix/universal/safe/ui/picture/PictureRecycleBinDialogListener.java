/*
 * Answers a CommonDialog for a PictureRecycleBinActivity, and both buttons dismiss it. Cancel also
 * queues a PresenterListTask on TaskExecutor, built from the activity's PictureSaver presenter,
 * its pictures list and code 7. A null or empty pictures list queues nothing.
 */
package com.fentalix.universal.safe.ui.picture;

import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;

import java.util.List;

import app.dialog.CommonDialog;
import executor.TaskExecutor;
import app.worker.PresenterListTask;

public final class PictureRecycleBinDialogListener implements CommonDialog.CommonDialogListener {
    public final PictureRecycleBinActivity activity;

    public PictureRecycleBinDialogListener(PictureRecycleBinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
        final PictureRecycleBinActivity activity = this.activity;
        // The cast holds because the activity's createPresenter returns a PictureSaver.
        PictureSaver presenter = (PictureSaver) activity.presenter;
        List<PictureBinDaoEntity> pictures = activity.pictures;
        if (pictures != null && pictures.size() > 0) {
            TaskExecutor.execute(new PresenterListTask(presenter, pictures, 7));
        }
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }
}
