/*
 * Answers a CommonDialog for a PictureDetailActivity, and both buttons dismiss it. Cancel also
 * records a finish event tagged with the current source. When the static selectedItems list is
 * non-empty, cancel then queues a PresenterListTask on TaskExecutor, built from the activity's
 * presenter, that list and code 6. The presenter is cast to PictureDetailPresenter, the type that
 * createPresenter returns.
 */
package com.fentalix.universal.safe.ui.picture;

import node.ListNode;
import java.util.List;

import app.dialog.CommonDialog;
import analytics.EventTracker;
import executor.TaskExecutor;
import com.chad.library.adapter.base.entity.node.BaseNode;
import analytics.AnalyticsKeys;
import app.worker.PresenterListTask;

public final class PictureDetailDialogListener implements CommonDialog.CommonDialogListener {
    public final PictureDetailActivity activity;

    public PictureDetailDialogListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        EventTracker.event("action", "finish").put("source", AnalyticsKeys.source);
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
