/*
 * Holds the duplicate details page's views, already found: a preview image, a file name, a value
 * text and a total-size text, a select box, a delete text and the list. getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_duplicate_details (DuplicateDetailsActivity). */
public final class DuplicateDetailsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatCheckBox selectCheckBox;
    public final AppCompatTextView btnDelete;
    public final AppCompatTextView duplicateValue;
    public final AppCompatTextView fileName;
    public final AppCompatImageView goBack;
    public final AppCompatImageView ivPreview;
    public final RecyclerView recycler;
    public final AppCompatTextView tvAllSize;

    /**
     * btnDelete, duplicateValue and fileName are text views next to one another, as are the images
     * goBack and ivPreview, and tvAllSize comes last. The argument order must follow this list
     * exactly, or fields bind the wrong views.
     */
    public DuplicateDetailsBinding(RelativeLayout rootView, AppCompatCheckBox selectCheckBox, AppCompatTextView btnDelete,
            AppCompatTextView duplicateValue, AppCompatTextView fileName, AppCompatImageView goBack,
            AppCompatImageView ivPreview, RecyclerView recycler, AppCompatTextView tvAllSize) {
        this.rootView = rootView;
        this.selectCheckBox = selectCheckBox;
        this.btnDelete = btnDelete;
        this.duplicateValue = duplicateValue;
        this.fileName = fileName;
        this.goBack = goBack;
        this.ivPreview = ivPreview;
        this.recycler = recycler;
        this.tvAllSize = tvAllSize;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
