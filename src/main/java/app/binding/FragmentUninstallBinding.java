/*
 * Groups the views of one uninstall screen behind final fields that the constructor fills once.
 * getRoot returns the RelativeLayout at the top, which is the view the owning code shows.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

/**
 * Views of fragment_uninstall: the usage-access hint and its button, the uninstall button and the
 * app list.
 */
public final class FragmentUninstallBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ShapeButton btOpen;
    public final ShapeButton btUninstall;
    public final ShapeLinearLayout layoutOpen;
    public final RecyclerView recyclerUninstall;

    /**
     * Each view is stored as passed, so a null argument is kept and only fails when that field is
     * used.
     */
    public FragmentUninstallBinding(RelativeLayout rootView, ShapeButton btOpen, ShapeButton btUninstall,
                                    ShapeLinearLayout layoutOpen, RecyclerView recyclerUninstall) {
        this.rootView = rootView;
        this.btOpen = btOpen;
        this.btUninstall = btUninstall;
        this.layoutOpen = layoutOpen;
        this.recyclerUninstall = recyclerUninstall;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
