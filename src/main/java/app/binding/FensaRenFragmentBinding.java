/*
 * Keeps the fragment's views as final fields set once in the constructor, so the fragment reads
 * them by name rather than looking them up; getRoot returns the FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of download_clean_fragment (FensaRenFragment): the delete button, the file count, the
 * list and the select-all box.
 */
public final class FensaRenFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatButton deleteButton;
    public final AppCompatTextView tvDelete;
    public final RecyclerView recyclerView;
    public final AppCompatCheckBox selectAllCheckBox;

    /**
     * Every parameter has a distinct type, so an argument out of order fails to compile.
     * deleteButton and tvDelete are separate views of different types, so text set on one never
     * shows on the other.
     */
    public FensaRenFragmentBinding(FrameLayout rootView, AppCompatButton deleteButton, AppCompatTextView tvDelete,
                                   RecyclerView recyclerView, AppCompatCheckBox selectAllCheckBox) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.tvDelete = tvDelete;
        this.recyclerView = recyclerView;
        this.selectAllCheckBox = selectAllCheckBox;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
