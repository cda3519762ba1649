/*
 * Dialog showing a description with two tappable links, each opening a WebViewActivity page, plus
 * agree and cancel buttons. It is built from a StartDialogBuilder carrying the context and
 * listener. createView requires four views and binds three of them with the root. setupViews
 * builds spanned text from the str_desc resource, styles the links and wires both buttons.
 */
package app.dialog;

import androidx.viewbinding.ViewBinding;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.set.WebViewActivity;

import app.binding.StartDialogBinding;
import app.click2.DialogActionListener;
import app.click2.ViewActionListener;
import base.BaseDialog;

public final class StartDialog extends BaseDialog {

    public final AgreementListener listener;

    /**
     * Takes the listener from the builder; it may be null if the builder field was never set.
     */
    public StartDialog(StartDialogBuilder builder) {
        super(builder.context);
        listener = builder.listener;
    }


    public static final class StartDialogBuilder {

        public final Context context;

        public AgreementListener listener;

        public StartDialogBuilder(Context context) {
            this.context = context;
        }
    }


    @Override
    public final ViewBinding createView() {
        // id is advanced before each lookup so a failure names the missing view.
        View view = getLayoutInflater().inflate(R.layout.start_dialog_layout, null, false);
        int id = R.id.btn_agree;
        ShapeButton agreeButton = (ShapeButton) ViewBindings.findChildViewById(view, R.id.btn_agree);
        if (agreeButton != null) {
            id = R.id.btn_cancel;
            ShapeButton cancelButton = (ShapeButton) ViewBindings.findChildViewById(view, R.id.btn_cancel);
            if (cancelButton != null) {
                id = R.id.desc;
                AppCompatTextView descView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.desc);
                if (descView != null) {
                    id = R.id.tilte;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tilte) != null) {
                        // The root must be a FrameLayout, or this cast throws ClassCastException;
                        // the tilte view is checked but not bound.
                        return new StartDialogBinding((FrameLayout) view, agreeButton, cancelButton, descView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // The spans respond to taps only because LinkMovementMethod is set on the desc view
        // afterwards.
        String desc = context.getString(R.string.str_desc);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(desc);

        // The first 《 starts the first link, and the span covers six characters from it. For
        // example, a bracket at index 10 gives the range 10 to 16, covering indices 10 to 15. If
        // the text has no 《, indexOf returns -1 and setSpan rejects the range.
        int agreementStart = desc.indexOf("《");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // context is cast to Activity, so the dialog must be built with an Activity
                // context or a tap throws ClassCastException.
                WebViewActivity.start((Activity) context, "https://legal.example/userAgreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super first applies the default link style; the color and the underline are then
                // overridden.
                ds.setColor(context.getResources().getColor(R.color.color_6B6AF6));
                ds.setUnderlineText(false);
            }
        }, agreementStart, agreementStart + 6, 0);

        // The last 《 starts the second link; if the text has only one 《, both spans start at the
        // same index.
        int oaStart = desc.lastIndexOf("《");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Also casts context to Activity, the same requirement as the first link.
                WebViewActivity.start((Activity) context, "https://legal.example/privacyPolicy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Same styling as the first link, so both links look alike.
                ds.setColor(context.getResources().getColor(R.color.color_6B6AF6));
                ds.setUnderlineText(false);
            }
        }, oaStart, oaStart + 6, 0);


        ((StartDialogBinding) binding).desc.setMovementMethod(LinkMovementMethod.getInstance());
        ((StartDialogBinding) binding).desc.setText(spannable, TextView.BufferType.SPANNABLE);
        ((StartDialogBinding) binding).btnCancel.setOnClickListener(new DialogActionListener(this, 3));
        ((StartDialogBinding) binding).btnAgree.setOnClickListener(new ViewActionListener(this, 7));
    }


    public interface AgreementListener {
    }
}
