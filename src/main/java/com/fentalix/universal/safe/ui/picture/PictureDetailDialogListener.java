package com.fentalix.universal.safe.ui.picture;

import java.util.List;

import app.dialog.CommonDialog;
import app.event.EventTracker;
import app.executor.TaskExecutor;
import app.node.ListNode;
import app.track.TrackSource;
import app.worker.PresenterListTask;

public final class PictureDetailDialogListener implements CommonDialog.CommonDialogListener {
    public final PictureDetailActivity activity;

    public PictureDetailDialogListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        // Cancel is the branch that acts: it tracks the event, dismisses, and queues task 6 only
        // for a non-empty shared list. Confirm just dismisses.
        EventTracker.params("action", "finish").put("source", TrackSource.current);
        dialog.dismiss();
        List<ListNode> selectedItems = PictureDetailActivity.selectedItems;
        PictureDetailPresenter presenter = (PictureDetailPresenter) activity.presenter;
        if (selectedItems != null && selectedItems.size() > 0) {
            TaskExecutor.execute(new PresenterListTask(presenter, selectedItems, 6));
        }
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }
}
