/*
 * Keeps direct references to the views of one inflated layout so the fragment can reach them
 * without repeated lookups. The constructor stores each argument into a final field as given, with
 * no null check, so the set of views is fixed for the life of the instance. getRoot returns the
 * outermost RelativeLayout, which is the view the owner hands to the framework as its content.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/** Binding of fragment_parent_large_file (LargeFileParentFragment). */
public final class FragmentParentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatCheckBox allChose;
    public final ShapeButton btDelete;
    public final FrameLayout emptyView;
    public final RecyclerView recycle;
    public final RecyclerView rvParentFileTab;
    public final AppCompatTextView tvLargeFileSize;

    public FragmentParentBinding(RelativeLayout rootView, AppCompatCheckBox allChose, ShapeButton btDelete,
            FrameLayout emptyView, RecyclerView recycle, RecyclerView rvParentFileTab,
            AppCompatTextView tvLargeFileSize) {
        this.rootView = rootView;
        this.allChose = allChose;
        this.btDelete = btDelete;
        this.emptyView = emptyView;
        this.recycle = recycle;
        this.rvParentFileTab = rvParentFileTab;
        this.tvLargeFileSize = tvLargeFileSize;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
