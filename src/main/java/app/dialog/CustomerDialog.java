/*
 * Dialog showing a message in a text view beside a copy button, built from a CustomerDialogBuilder
 * that carries the context and message. createView inflates customer_dialog_layout, checks that
 * five child views exist and binds the root, copy button and tel view. setupViews fills in the
 * message and wires clicks on the copy button and the root layout.
 */
package app.dialog;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;

import app.binding.CustomerDialogBinding;
import app.click2.ViewActionListener;
import base.BaseDialog;

public final class CustomerDialog extends BaseDialog {

    public static final int DEFAULT_MODE;

    public final String message;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Reads the builder's message once, so assigning the builder field later does not change this
     * dialog.
     */
    public CustomerDialog(CustomerDialogBuilder builder) {
        super(builder.context);
        this.message = builder.message;
    }


    /**
     * Mutable holder for constructor inputs; message may be left null, which setupViews tolerates.
     */
    public static final class CustomerDialogBuilder {

        public final Context context;

        public String message;

        public CustomerDialogBuilder(Context context) {
            this.context = context;
        }
    }

    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.customer_dialog_layout, null, false);
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout layout = (RelativeLayout) view;
        int id = R.id.layout;
        // The layout, pop_img_delete and tv_title views are only checked for presence and are not
        // kept in the binding.
        if ((ShapeRelativeLayout) ViewBindings.findChildViewById(view, R.id.layout) != null) {
            id = R.id.pop_img_delete;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.pop_img_delete) != null) {
                id = R.id.tv_copy;
                ShapeButton copyButton = (ShapeButton) ViewBindings.findChildViewById(view, R.id.tv_copy);
                if (copyButton != null) {
                    id = R.id.tv_tel;
                    AppCompatTextView telView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_tel);
                    if (telView != null) {
                        id = R.id.tv_title;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                            return new CustomerDialogBinding(layout, layout, copyButton, telView);
                        }
                    }
                }
            }
        }
        // id names the first view whose lookup failed, for example tv_copy if the layout and
        // delete image were found but the copy button was not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // A null or empty message leaves tv_tel with the text from the layout.
        if (!TextUtils.isEmpty(message)) {
            ((CustomerDialogBinding) binding).tvTel.setText(message);
        }
        ((CustomerDialogBinding) binding).tvCopy.setOnClickListener(new ViewActionListener(this, 5));
        ((CustomerDialogBinding) binding).rootLayout.setOnClickListener(new ActionClickListener(this, 1));
    }


}
