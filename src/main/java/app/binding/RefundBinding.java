/*
 * Holds the refund form's views in final fields that the constructor fills once, and getRoot
 * returns the outer LinearLayout. Name, contact and phone are EditTexts for typed input, while the
 * order amount, the order number and the submit control are ShapeTextViews.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of activity_refund: the order, the refund form fields and the submit button.
 */
public final class RefundBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    public final EditText nameInput;
    public final ShapeTextView orderAmount;
    public final ShapeTextView orderNumber;
    public final EditText contactInput;
    /**
     * The reason is an AppCompatTextView, not an EditText like the other inputs, so it cannot be
     * cast to EditText and its value is read with getText like any text view.
     */
    public final AppCompatTextView reasonInput;
    public final ShapeTextView submit;
    public final EditText phoneInput;

    public RefundBinding(LinearLayout rootView, AppCompatImageView goBack, EditText nameInput, ShapeTextView orderAmount, ShapeTextView orderNumber, EditText contactInput, AppCompatTextView reasonInput, ShapeTextView submit, EditText phoneInput) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.nameInput = nameInput;
        this.orderAmount = orderAmount;
        this.orderNumber = orderNumber;
        this.contactInput = contactInput;
        this.reasonInput = reasonInput;
        this.submit = submit;
        this.phoneInput = phoneInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
