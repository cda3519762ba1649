package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same fields as PagedRecyclerBinding: root frame, inner frame and recycler; a() returns the root
 * frame.
 */
public final class ListRecyclerBinding implements d1.a_2 {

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
    public View a() {
        return rootView;
    }


}
