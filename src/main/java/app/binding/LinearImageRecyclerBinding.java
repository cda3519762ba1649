package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear root with an image and a recycler; the fields are final, so getRoot() returns the constructor's
 * root every time.
 */
public final class LinearImageRecyclerBinding implements ViewBinding {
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
    public View getRoot() {
        return rootView;
    }


}
