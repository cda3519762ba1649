/*
 * Dialog callbacks for finishing large-file cleanup. onConfirm only dismisses the dialog. onCancel
 * dismisses it, starts a TaskRunnable on TaskExecutor with the fragment's presenter and full
 * fileList when that list is non-empty, and records an action event tagged with a source.
 */
package app.ui.largefile;

import java.util.concurrent.CopyOnWriteArrayList;

import analytics.EventTracker;
import app.dialog.CommonDialog;
import app.dispatch.TaskRunnable;
import executor.TaskExecutor;
import analytics.AnalyticsKeys;

/**
 * 大文件清理弹窗的回调
 */
public final class LargeFileFinishListener implements CommonDialog.CommonDialogListener{

    public final LargeFileParentFragment fragment;

    public LargeFileFinishListener(LargeFileParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CommonDialog dialog) {

        dialog.dismiss();
        // Requires the fragment's presenter to be a LargeFileListPresenter, which is what
        // LargeFileParentFragment.createPresenter returns.
        LargeFileListPresenter presenter = (LargeFileListPresenter) fragment.presenter;
        CopyOnWriteArrayList fileList = fragment.fileList;
        if (fileList != null && fileList.size() > 0) {
            TaskExecutor.execute(new TaskRunnable(presenter, fileList, 7));
        }
        EventTracker.event("action", "finish")
                .put("source", AnalyticsKeys.source);

    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }
}
