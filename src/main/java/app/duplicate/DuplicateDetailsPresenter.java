/*
 * Both helpers walk a group's children once and read only the selected flag: one sums fileSize
 * into a long, the other counts the checked children.
 */
package app.duplicate;

import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;

import java.util.List;

import mvp.BasePresenter;

/** Counts the checked copies of one duplicate group and their size. */
public final class DuplicateDetailsPresenter extends BasePresenter {

    public DuplicateDetailsPresenter() {
        super(2);
    }

    public long getSelectedSize(List<DuplicateChild> children) {
        long size = 0L;
        // A null list counts as empty, giving 0 here and in getSelectedCount.
        if (children != null) {
            for (DuplicateChild child : children) {
                if (child.selected) {
                    size += child.fileSize;
                }
            }
        }
        return size;
    }

    public int getSelectedCount(List<DuplicateChild> children) {
        int count = 0;
        if (children != null) {
            for (DuplicateChild child : children) {
                if (child.selected) {
                    count++;
                }
            }
        }
        return count;
    }
}
