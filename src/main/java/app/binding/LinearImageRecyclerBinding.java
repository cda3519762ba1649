package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear root with an image and a recycler; the fields are final, so a() returns the constructor's
 * root every time.
 */
public final class LinearImageRecyclerBinding implements d1.a_2 {
    public final LinearLayout rootView;

    public final AppCompatImageView image;
    public final RecyclerView recycler;

    public LinearImageRecyclerBinding(LinearLayout rootView,

                                       AppCompatImageView image,
                                       RecyclerView recycler
    ) {
        this.rootView = rootView;

        this.image = image;
        this.recycler = recycler;
    }

    @Override
    public View a() {
        return rootView;
    }


}
