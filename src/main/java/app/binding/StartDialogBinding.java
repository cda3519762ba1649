/*
 * Holds the consent dialog's views in final fields that the constructor sets once, and getRoot
 * returns the top FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of start_dialog_layout: the consent text with its links, agree and decline.
 */
public final class StartDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Agree and decline are both ShapeButtons, so swapping them in the constructor compiles and
     * inverts the user's choice.
     */
    public final ShapeButton btnAgree;
    public final ShapeButton btnCancel;
    public final AppCompatTextView desc;

    public StartDialogBinding(FrameLayout rootView, ShapeButton btnAgree, ShapeButton btnCancel, AppCompatTextView desc) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.desc = desc;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
