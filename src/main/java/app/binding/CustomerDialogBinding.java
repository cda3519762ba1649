/*
 * Holds the customer dialog's views, already found: two RelativeLayouts, a copy ShapeButton and a
 * phone text.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of customer_dialog_layout: the phone number and its copy button; the root also closes the dialog.
 */
public final class CustomerDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout rootLayout;
    public final ShapeButton tvCopy;
    public final AppCompatTextView tvTel;

    /**
     * rootView and rootLayout share one type, so their order must match the caller's; getRoot
     * always returns rootView, never rootLayout.
     */
    public CustomerDialogBinding(RelativeLayout rootView, RelativeLayout rootLayout, ShapeButton tvCopy, AppCompatTextView tvTel) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvCopy = tvCopy;
        this.tvTel = tvTel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
