/*
 * Holds the deep-clean views in final fields that the constructor sets once, and getRoot returns
 * the CoordinatorLayout at the top.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of special_deep (SpecialDeepActivity). */
public final class SpecialDeepBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppCompatImageView setBack;
    public final AppCompatTextView spCleanDeepAllSize;
    /**
     * This is a plain ProgressBar, so progress is set with setProgress within its max, unless the
     * layout makes it indeterminate.
     */
    public final ProgressBar spCleanDeepProgress;
    /**
     * The list is a RecyclerView, so it shows nothing until the owning code gives it an adapter.
     */
    public final RecyclerView spCleanDeepRecycler;

    public SpecialDeepBinding(CoordinatorLayout rootView, AppCompatImageView setBack, AppCompatTextView spCleanDeepAllSize,
            ProgressBar spCleanDeepProgress, RecyclerView spCleanDeepRecycler) {
        this.rootView = rootView;
        this.setBack = setBack;
        this.spCleanDeepAllSize = spCleanDeepAllSize;
        this.spCleanDeepProgress = spCleanDeepProgress;
        this.spCleanDeepRecycler = spCleanDeepRecycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
