/*
 * Dialog with back and continue buttons. createView inflates revoke_privacy_dialog, requires the
 * two buttons and a title view, and binds the buttons with the root in a
 * LinearShapeButtonPairBinding. setupViews attaches click helpers to both buttons.
 */
package app.dialog;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;

import app.binding.LinearShapeButtonPairBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;
import base.BaseDialog;

public final class RevokePrivacyDialog extends BaseDialog {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.revoke_privacy_dialog, null, false);
        // id tracks the view currently being looked up, so the exception names the missing one.
        int id = R.id.btn_back;
        ShapeButton backButton = (ShapeButton) ViewBindings.findChildViewById(view, R.id.btn_back);
        if (backButton != null) {
            id = R.id.btn_continue;
            ShapeButton continueButton = (ShapeButton) ViewBindings.findChildViewById(view, R.id.btn_continue);
            if (continueButton != null) {
                // The title is required but not kept in the binding; its resource ID is spelled
                // tilte.
                id = R.id.tilte;
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tilte) != null) {
                    // The root must be a LinearLayoutCompat, or this cast throws
                    // ClassCastException.
                    return new LinearShapeButtonPairBinding((LinearLayoutCompat) view, backButton, continueButton);
                }
            }
        }
        // For example, if both buttons exist but tilte does not, the message names tilte.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public RevokePrivacyDialog(Context context) {
        super(context);
    }

    /**
     * Unlike ConfirmDialog, this does not call setCanceledOnTouchOutside.
     */
    @Override
    public final void setupViews() {
        ((LinearShapeButtonPairBinding) binding).leftButton.setOnClickListener(new ClickDispatcher(this, 4));
        ((LinearShapeButtonPairBinding) binding).rightButton.setOnClickListener(new ClickHandler(this, 7));
    }
}
