/*
 * Lets DiffUtil match CleanItem rows by path and decide whether a matched row needs rebinding.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.model.CleanItem;

/** Compares deep-clean preview rows: the same file, and unchanged when size and tick match. */
public final class DiffCallback extends DiffUtil.ItemCallback<CleanItem> {
    @Override
    public boolean areItemsTheSame(CleanItem oldItem, CleanItem newItem) {
        // A null path never matches, not even another null, so such rows are always treated as
        // removed and re-added.
        return oldItem.path != null && oldItem.path.equals(newItem.path);
    }

    @Override
    public boolean areContentsTheSame(CleanItem oldItem, CleanItem newItem) {
        return oldItem.size == newItem.size && oldItem.selected == newItem.selected;
    }
}
