package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a root frame plus an inner frame and a recycler; getRoot() returns the root, not the inner
 * frame.
 */
public final class PagedRecyclerBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout frame;
    public final RecyclerView recycler;

    public PagedRecyclerBinding(FrameLayout rootView,

                                 FrameLayout frame,
                                 RecyclerView recycler
    ) {
        this.rootView = rootView;

        this.frame = frame;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
