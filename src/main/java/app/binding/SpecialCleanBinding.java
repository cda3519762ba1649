/*
 * Holds the special-clean screen's views in final fields that the constructor sets once, and
 * getRoot returns the top FrameLayout. The screen has two action buttons, two texts for the total
 * and a separate empty text beside the list. Each state of the page is shown by setting these
 * views from the owning code.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of special_clean (SpecialCleanActivity). */
public final class SpecialCleanBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView setBack;
    public final AppCompatTextView spCleanAllDes;
    public final AppCompatTextView spCleanAllSize;
    public final AppCompatButton spCleanBtn;
    public final AppCompatButton spCleanSelmeVioBtn;
    public final AppCompatTextView spCleanEmptyView;
    /**
     * The list is a RecyclerView, so it shows nothing until the owning code gives it an adapter.
     */
    public final RecyclerView spCleanRecycler;
    public final AppCompatImageView specialCleanBg;
    public final AppCompatTextView specialCleanToolbarTitle;

    /**
     * Four arguments are AppCompatTextViews, two are AppCompatImageViews and two are
     * AppCompatButtons, so swapping two of the same kind compiles and wires the wrong views.
     */
    public SpecialCleanBinding(FrameLayout rootView, AppCompatImageView setBack, AppCompatTextView spCleanAllDes,
            AppCompatTextView spCleanAllSize, AppCompatButton spCleanBtn, AppCompatButton spCleanSelmeVioBtn,
            AppCompatTextView spCleanEmptyView, RecyclerView spCleanRecycler, AppCompatImageView specialCleanBg,
            AppCompatTextView specialCleanToolbarTitle) {
        this.rootView = rootView;
        this.setBack = setBack;
        this.spCleanAllDes = spCleanAllDes;
        this.spCleanAllSize = spCleanAllSize;
        this.spCleanBtn = spCleanBtn;
        this.spCleanSelmeVioBtn = spCleanSelmeVioBtn;
        this.spCleanEmptyView = spCleanEmptyView;
        this.spCleanRecycler = spCleanRecycler;
        this.specialCleanBg = specialCleanBg;
        this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
