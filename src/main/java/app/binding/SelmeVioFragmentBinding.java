/*
 * Holds the views of one tab page in final fields that the constructor sets once, and getRoot
 * returns the top FrameLayout. The select-all box, the list and the delete button are independent
 * views. The code using them has to keep the box's checked state and the title count in line with
 * what the list holds.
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
 * Views of deep_clean_fragment (SelmeVioPreviewFragment): the delete button, the count title, the
 * list and the select-all box.
 */
public final class SelmeVioFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatButton selmeVioBtn;
    public final AppCompatTextView titleText;
    public final RecyclerView selmeVioRecyclerview;
    /**
     * Calling setChecked on this box from code also fires its checked-change listener, if one is
     * set.
     */
    public final AppCompatCheckBox selmeVioSelectAllCheckbox;

    public SelmeVioFragmentBinding(FrameLayout rootView, AppCompatButton selmeVioBtn, AppCompatTextView titleText,
            RecyclerView selmeVioRecyclerview, AppCompatCheckBox selmeVioSelectAllCheckbox) {
        this.rootView = rootView;
        this.selmeVioBtn = selmeVioBtn;
        this.titleText = titleText;
        this.selmeVioRecyclerview = selmeVioRecyclerview;
        this.selmeVioSelectAllCheckbox = selmeVioSelectAllCheckbox;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
