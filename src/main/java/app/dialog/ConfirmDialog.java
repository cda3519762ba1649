/*
 * Confirmation dialog with two buttons. createView inflates out_func_dialog_layout, requires the
 * cancel and confirm buttons and wraps them with the root in a LinearShapeButtonsBinding.
 * setupViews casts the base class's binding to that type and attaches click helpers to both
 * buttons.
 */
package app.dialog;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;

import app.binding.LinearShapeButtonsBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;
import base.BaseDialog;

public final class ConfirmDialog extends BaseDialog {

    public static final int DEFAULT_MODE;

    public final ConfirmListener listener;

    static {
        DEFAULT_MODE = 0;
    }


    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.out_func_dialog_layout, null, false);
        // id is advanced before each lookup, so the exception below can name whichever view was
        // missing.
        int id = R.id.tv_cancel;
        ShapeButton cancelButton = (ShapeButton) ViewBindings.findChildViewById(view, R.id.tv_cancel);
        if (cancelButton != null) {
            id = R.id.tv_confirm;
            ShapeButton confirmButton = (ShapeButton) ViewBindings.findChildViewById(view, R.id.tv_confirm);
            if (confirmButton != null) {
                // The root is cast to LinearLayoutCompat, so a layout with a different root type
                // throws ClassCastException here.
                return new LinearShapeButtonsBinding((LinearLayoutCompat) view, cancelButton, confirmButton);
            }
        }
        // Reached only when a lookup returned null. For example, if cancel was found but confirm
        // was not, id still holds tv_confirm.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void setupViews() {
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        ((LinearShapeButtonsBinding) binding).leftButton.setOnClickListener(new ClickDispatcher(this, 3));
        ((LinearShapeButtonsBinding) binding).rightButton.setOnClickListener(new ClickHandler(this, 6));
    }

    public interface ConfirmListener {

    }
}
