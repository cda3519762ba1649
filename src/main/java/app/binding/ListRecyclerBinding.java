package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same fields as PagedRecyclerBinding: root frame, inner frame and recycler; getRoot() returns the root
 * frame.
 */
public final class ListRecyclerBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout frame;
    public final RecyclerView recycler;

    public ListRecyclerBinding(FrameLayout rootView,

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
