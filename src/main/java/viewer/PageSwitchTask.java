/*
 * Syncs PreviewAllActivity's header with the selected page. It stores position on the activity,
 * shows that position 1-based, and copies the item's name and selected flag into the binding.
 */
package viewer;

import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;

import app.binding.PreviewAllBinding;
import app.model.CleanItem;

/** Posted shortly after a page is selected: the index, name and tick follow that page. */
public final class PageSwitchTask implements Runnable {
    public final PreviewAllActivity activity;
    public final int position;

    public PageSwitchTask(PreviewAllActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        CleanItem item = (CleanItem) activity.adapter.getItemOrNull(position);
        // A position the adapter no longer holds, such as one past the end of the list, leaves
        // both the header and the stored position unchanged.
        if (item == null) {
            return;
        }
        activity.position = position;
        PreviewAllBinding binding = (PreviewAllBinding) activity.binding;
        // Shown 1-based, so page 0 reads 1.
        binding.currentIndex.setText(String.valueOf(position + 1));
        binding.fileName.setText(item.name);
        binding.checkbox.setChecked(item.selected);
    }
}
