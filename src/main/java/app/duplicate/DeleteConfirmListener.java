/*
 * Handles the delete dialog's deleting button. It walks every group in activity.fathers and
 * removes the surplus copies of each checked group, both from disk and from the group. It then
 * refreshes the bottom bar and the empty view.
 */
package app.duplicate;

import android.view.View;

import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateManager;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import java.util.List;

import app.binding.DuplicateBinding;
import app.dialog.CommonDialog;
import util.FileUtils;

/**
 * Delete dialog of the duplicate list: the confirm button (onCancel) deletes, in every checked
 * group, all copies but the first, then drops the groups left without a duplicate.
 */
public final class DeleteConfirmListener implements CommonDialog.CommonDialogListener {

    public final DuplicateFileActivity activity;

    public DeleteConfirmListener(DuplicateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
        List<DuplicateFather> fathers = activity.fathers;
        for (DuplicateFather father : fathers) {
            if (!father.selected) {
                continue;
            }
            // Counting down from the end keeps index 0, the copy that stays, and lets remove(i)
            // run without shifting the entries not yet visited.
            for (int i = father.childList.size() - 1; i >= 1; i--) {
                DuplicateChild child = (DuplicateChild) father.childList.get(i);
                // A copy leaves the list only when its delete succeeds, so a copy that failed to
                // delete stays visible. The File's path is used before the stored path string.
                if (FileUtils.deleteFile(child.file != null ? child.file.getPath() : child.path)) {
                    father.childList.remove(i);
                }
            }
            // Example: if all three copies are deleted, one is left and the group goes; if one
            // delete failed, two remain and the group stays.
            if (father.childList.size() < 2) {
                fathers.remove(father);
                // When the activity holds a separate list, the manager's list is cleaned too, so
                // neither list keeps a group that has no duplicate left.
                if (fathers != DuplicateManager.Holder.INSTANCE.fathers) {
                    DuplicateManager.Holder.INSTANCE.fathers.remove(father);
                }
            }
        }
        activity.updateBottomBar();
        ((DuplicateBinding) activity.binding).emptyView.setVisibility(fathers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }
}
