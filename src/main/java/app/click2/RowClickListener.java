/*
 * Toggles a duplicate group's selection when its check box is clicked, using the adapter and group
 * stored at construction. kind selects the action, and only kind 1 has one.
 */
package app.click2;

import android.view.View;

import com.fentalix.universal.safe.ui.duplicate.DuplicateFatherAdapter;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

/** Merged row listener holding an adapter and one of its items; {@code kind} picks the action. */
public final class RowClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final int kind;

    public RowClickListener(Object adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                // A duplicate group's check box: flip the group, then tell the adapter's listener.
                DuplicateFatherAdapter fatherAdapter = (DuplicateFatherAdapter) adapter;
                DuplicateFather father = (DuplicateFather) item;
                // The flag flips before the listener is called, so onChose already sees the new
                // state. With no listener the flag still changes, but nothing else is told.
                father.selected = !father.selected;
                if (fatherAdapter.listener != null) {
                    fatherAdapter.listener.onChose(father);
                }
                break;
            }
            default:
                break;
        }
    }
}
