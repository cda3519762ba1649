package viewer;

import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;

import app.dialog.CommonDialog;
import app.model.CleanItem;
import util.FileUtils;

/**
 * Delete dialog of the full-screen preview. As with every CommonDialog listener here, onCancel
 * (the confirm button) acts: the shown file and its record go, and the pages reload.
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
        if (item == null) {
            return;
        }
        FileUtils.deleteFile(item.path);
        presenter.database.mediaRecordDao().deleteByPath(item.path);
        presenter.view.refreshPages();
        // The page now at this position is the one shown.
        activity.currentItem = (CleanItem) activity.adapter.getItemOrNull(activity.position);
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }
}
