/*
 * Flips the copy's selected flag directly on the data object, then notifies the adapter's listener
 * if one is set, so the listener sees the new state.
 */
package duplicatehelper;

import android.view.View;

import com.fentalix.universal.safe.ui.duplicate.DuplicateChildAdapter;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;

/** Check box of one copy in the details list: flips the copy, then tells the adapter's listener. */
public final class ChildClickListener implements View.OnClickListener {

    public final DuplicateChildAdapter adapter;
    public final DuplicateChild child;

    public ChildClickListener(DuplicateChildAdapter adapter, DuplicateChild child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        child.selected = !child.selected;
        // Without a listener the flag still changes; only the notification is skipped.
        if (adapter.listener != null) {
            adapter.listener.onChildClick(child);
        }
    }
}
