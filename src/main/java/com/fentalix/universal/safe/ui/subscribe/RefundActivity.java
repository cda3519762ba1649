/*
 * Collects a refund request. createBinding requires ten child views of activity_refund and keeps
 * eight of them with the root in RefundBinding. initData fills in the order number and refundable
 * amount from the launching intent, and initViews wires the back arrow and the submit button. The
 * reason field gets its own click listener, and a RefundPresenter is attached. Because initData
 * writes to binding views, the binding must already exist when initData is called.
 */
package com.fentalix.universal.safe.ui.subscribe;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.EasyHelper;

import app.dialog.ActionClickListener;

import app.click.ClickHandler;

import base.BaseActivity;

import mvp.BasePresenter;

import app.binding.RefundBinding;

import app.refund.RefundPresenter;

public class RefundActivity extends BaseActivity {

    @Override
    public final void initData() {

        Intent intent = getIntent();

        String orderId = intent.getStringExtra("orderId");

        //退款金额
        float refundableAmount = intent.getFloatExtra("refundableAmount", 0f);

        // When orderId is null or empty, the order number keeps its layout text. The amount is
        // always written: if the extra is missing, the default 0f becomes "0.0" through
        // String.valueOf.
        if (!TextUtils.isEmpty(orderId)) {
            ((RefundBinding) binding).orderNumber.setText(orderId);
        }

        ((RefundBinding) binding).orderAmount.setText(String.valueOf(refundableAmount));

        // EasyHelper's singleton is fetched while the screen is being set up.
        EasyHelper.getInstance();

        ((RefundBinding) binding).reasonInput.setOnClickListener(new ActionClickListener(this, 15));

    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar bar = super.createImmersionBar();
        // Only init() is applied here, without statusBarDarkFont(true).
        bar.init();
        return bar;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new RefundPresenter();
    }

    /**
     * Both listeners hold this activity. Back goes through onBackPressed like the system key, and
     * the submit button gets its own ClickHandler.
     */
    @Override
    public final void initViews() {
        ((RefundBinding) binding).goBack.setOnClickListener(onClick -> onBackPressed());

        ((RefundBinding) binding).submit.setOnClickListener(new ClickHandler(this, 26));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_refund, null, false);
        // missingId moves forward just before each lookup. For example, if name exists but
        // order_amount does not, missingId already holds order_amount when that check fails, so
        // the exception names it.
        int missingId = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            missingId = R.id.name;
            EditText name = (EditText) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                missingId = R.id.order_amount;
                ShapeTextView orderAmount = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.order_amount);
                if (orderAmount != null) {
                    missingId = R.id.order_number;
                    ShapeTextView orderNumber = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.order_number);
                    if (orderNumber != null) {
                        missingId = R.id.other;
                        // other is the optional contact field, kept as contactInput.
                        EditText other = (EditText) ViewBindings.findChildViewById(view, R.id.other);
                        if (other != null) {
                            missingId = R.id.reason;
                            AppCompatTextView reason = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reason);
                            if (reason != null) {
                                missingId = R.id.special_clean_toolbar_title;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                    missingId = R.id.submit;
                                    ShapeTextView submit = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.submit);
                                    if (submit != null) {
                                        missingId = R.id.tel;
                                        EditText tel = (EditText) ViewBindings.findChildViewById(view, R.id.tel);
                                        if (tel != null) {
                                            missingId = R.id.toolbar;
                                            if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                // The views go into RefundBinding in the order they
                                                // were checked, leaving out the title and toolbar,
                                                // which are only required to exist. The cast
                                                // requires the layout root to be a LinearLayout.
                                                return new RefundBinding((LinearLayout) view, goBack, name, orderAmount,
                                                        orderNumber, other, reason, submit, tel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the ID's full
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
