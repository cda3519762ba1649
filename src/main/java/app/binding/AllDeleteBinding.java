/*
 * Holds the clear-app page's views, already found: a ShapeButton, a ShapeLinearLayout and the
 * RecyclerView of apps. getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

/**
 * Views of fragment_all_delete: the usage-access hint with its button, and the app list.
 */
public final class AllDeleteBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ShapeButton button;
    public final ShapeLinearLayout layout;
    public final RecyclerView recyclerView;

    /**
     * The parameter types all differ, so the arguments cannot be swapped without a compile error;
     * the fields are final and set only here.
     */
    public AllDeleteBinding(LinearLayout rootView, ShapeButton button, ShapeLinearLayout layout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
