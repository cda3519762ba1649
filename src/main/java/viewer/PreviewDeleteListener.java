/*
 * Works on the activity behind presenter.view, cast to PreviewAllActivity, and on its currentItem.
 * The order is fixed: delete the file from disk, delete its record by path, queue the
 * SelmeVioTask, reload the pages, and then read the item now at the stored position.
 */
package viewer;

import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;
import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;

import app.dialog.CommonDialog;
import app.model.CleanItem;
import app.selmevio.SelmeVioTask;
import executor.TaskExecutor;
import util.FileUtils;

/**
 * Delete dialog of the full-screen preview. As with every CommonDialog listener here, onCancel
 * (the confirm button) acts: the shown file and its record go, the pages reload and the deep
 * page's category is rebuilt.
 */
public final class PreviewDeleteListener implements CommonDialog.CommonDialogListener {
    public final PreviewPresenter presenter;

    public PreviewDeleteListener(PreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
        PreviewAllActivity activity = (PreviewAllActivity) presenter.view;
        CleanItem item = activity.currentItem;
        // With no current item the dialog still closes, but nothing is deleted.
        if (item == null) {
            return;
        }
        FileUtils.deleteFile(item.path);
        presenter.database.mediaRecordDao().deleteByPath(item.path);
        // The deep page's category is rebuilt, as after a delete on the category screen.
        TaskExecutor.execute(new SelmeVioTask(SelmeVioManager.getInstance(activity), activity.fileType, activity));
        // Must run before the currentItem update below, which reads the reloaded adapter.
        presenter.view.refreshPages();
        // The page now at this position is the one shown.
        activity.currentItem = (CleanItem) activity.adapter.getItemOrNull(activity.position);
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        // This button only closes the dialog.
        dialog.dismiss();
    }
}
