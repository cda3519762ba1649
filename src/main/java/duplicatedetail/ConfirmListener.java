/*
 * Serves the delete dialog on the duplicate details screen: onCancel deletes the checked copies
 * from storage and from the activity's children list, then either closes the screen or refreshes
 * its count, total size and delete button. It reads and edits DuplicateDetailsActivity's children
 * and position and the shared DuplicateManager fathers list, so that activity must have both set
 * before the dialog is shown.
 */
package duplicatedetail;

import android.content.Intent;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.DuplicateDetailsActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateManager;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import java.util.List;

import app.binding.DuplicateDetailsBinding;
import app.dialog.CommonDialog;
import format.SizeFormatter;
import util.FileUtils;

/**
 * Delete dialog of the duplicate details screen: the confirm button (onCancel) deletes the checked
 * copies. A group left with one copy is no longer a duplicate: it is dropped and the screen returns
 * to the list.
 */
public final class ConfirmListener implements CommonDialog.CommonDialogListener {

    public final DuplicateDetailsActivity activity;

    public ConfirmListener(DuplicateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
        List<DuplicateChild> children = activity.children;
        // No copies loaded means nothing to delete and nothing to refresh.
        if (children == null) {
            return;
        }
        for (DuplicateChild child : children) {
            // A copy leaves the list only if it is checked and the delete reports success; a
            // failed delete keeps it listed. The File's path is used when present, else the stored
            // path.
            if (child.selected && FileUtils.deleteFile(child.file != null ? child.file.getPath() : child.path)) {
                children.remove(child);
            }
        }
        // Three copies with two deleted leave one, so the group is dropped; the bounds check skips
        // the removal when position is out of range.
        if (children.size() < 2) {
            List<DuplicateFather> fathers = DuplicateManager.Holder.INSTANCE.fathers;
            if (activity.position >= 0 && activity.position < fathers.size()) {
                fathers.remove(activity.position);
            }
            // Result code 1 with an empty intent is what the caller receives after the group is
            // dropped.
            activity.setResult(1, new Intent());
            activity.finish();
            return;
        }
        ((DuplicateDetailsBinding) activity.binding).duplicateValue.setText(
                activity.getString(R.string.str_duplicate_file, String.valueOf(children.size())));
        // Sums the sizes of the copies still listed, for example 4 MB plus 6 MB gives 10 MB.
        long totalSize = 0L;
        for (DuplicateChild child : children) {
            totalSize += child.fileSize;
        }
        ((DuplicateDetailsBinding) activity.binding).tvAllSize.setText(SizeFormatter.format(totalSize));
        // Runs last, after the list and labels reflect the deletions.
        activity.updateDeleteButton();
    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        // The other button only closes the dialog, leaving every file in place.
        dialog.dismiss();
    }
}
