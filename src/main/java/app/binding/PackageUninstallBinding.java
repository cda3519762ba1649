/*
 * Holds the APK screen's views in final fields that the constructor sets once, and getRoot returns
 * the top RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * Views of fragment_package: the delete button, the empty view and the APK list.
 */
public final class PackageUninstallBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The delete control is the field with the generic name button.
     */
    public final ShapeButton button;
    public final FrameLayout emptyView;
    /**
     * The empty view and the list are separate views, and nothing here switches between them.
     */
    public final RecyclerView recyclerView;

    public PackageUninstallBinding(RelativeLayout rootView, ShapeButton button, FrameLayout emptyView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
