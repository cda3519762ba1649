/*
 * Handles clicks on the duplicate list's toolbar by the kind given at construction: kind 0 closes
 * the activity, kind 1 opens the sort menu, and any other kind does nothing. The activity itself
 * receives menu item clicks.
 */
package duplicatehelper;

import android.view.View;
import android.widget.PopupMenu;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;

/** Toolbar clicks of the duplicate list: 0 back, 1 the sort menu. */
public final class ActivityClickListener implements View.OnClickListener {

    public final DuplicateFileActivity activity;
    public final int kind;

    public ActivityClickListener(DuplicateFileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1: {
                // The popup is anchored to the clicked view, so it opens beside the sort button.
                PopupMenu popupMenu = new PopupMenu(activity, v);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(activity);
                popupMenu.show();
                break;
            }
            default:
                break;
        }
    }
}
