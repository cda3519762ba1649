/*
 * Holds the common dialog's views, already found: title and description texts, two ShapeButtons
 * and a close image. getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of common_dialog_layout: title, message, the two buttons and the close icon.
 */
public final class CommonDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ShapeButton tvCancel;
    public final AppCompatImageView tvClose;
    public final ShapeButton tvConfirm;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvTitle;

    /**
     * tvCancel and tvConfirm are both ShapeButton, and tvDesc and tvTitle are both text views, so
     * swapping either pair compiles but binds the wrong view.
     */
    public CommonDialogBinding(RelativeLayout rootView, ShapeButton tvCancel, AppCompatImageView tvClose, ShapeButton tvConfirm, AppCompatTextView tvDesc, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
