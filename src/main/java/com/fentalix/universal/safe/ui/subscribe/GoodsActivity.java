/*
 * Runs the purchase screen. createBinding checks twelve child views of activity_goods and keeps
 * eight of them with the root in GoodsBinding. initViews wires the back button, the pay button,
 * the payment-method radio group and a three-column grid of goods. Each call to pay installs a
 * failure listener on the PayPresenter created by createPresenter. The static paying flag is
 * shared with PayPresenter: pay clears it, and it is set again on failure here or on success in
 * the presenter. openAgreement maps an agreement type to a page and opens it in WebViewActivity.
 */
package com.fentalix.universal.safe.ui.subscribe;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.api.GoodsInfoApi;
import com.fentalix.universal.safe.ui.set.WebViewActivity;

import java.util.HashMap;

import app.click2.DialogActionListener;

import analytics.Analytics;

import base.BaseActivity;

import mvp.BasePresenter;

import app.binding.GoodsBinding;

import app.goods.GoodsAdapter;

import util.PrefsUtils;
import util.ToastUtil;

import app.dispatch.ItemClickDispatcher;

public class GoodsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    //支付方式，1支付宝 2微信
    public int payType;

    public GoodsInfoApi.Goods goods;

    /**
     * Starts as true. pay sets it to false, and it returns to true in the failure listener or on
     * PayPresenter's success path. Because it is static and volatile, one value is shared by every
     * instance and seen across threads.
     */
    public static volatile boolean paying = true;

    /**
     * Tags the launch with the source "me", which initData reads back from the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GoodsActivity.class);
        intent.putExtra("source", "me");
        activity.startActivity(intent);
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar bar = super.createImmersionBar();
        bar.statusBarDarkFont(true);
        bar.init();
        return bar;
    }


    @Override
    public final void initData() {
        getIntent().getStringExtra("source");
    }

    @Override
    public final void initViews() {

        ((GoodsBinding) binding).goBack.setOnClickListener(onClick -> onBackPressed());

        //去支付
        ((GoodsBinding) binding).btnPay.setOnClickListener(new DialogActionListener(this, 17));

        ((GoodsBinding) binding).radioGroup.setOnCheckedChangeListener(this);

        // The adapter is only assigned here, so goodsAdapter is null until initViews has run.
        goodsAdapter = new GoodsAdapter();

        // A span count of 3 lays the goods out three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        ((GoodsBinding) binding).recycler.setLayoutManager(layoutManager);

        ((GoodsBinding) binding).recycler.setAdapter(goodsAdapter);

        // Item taps go to an ItemClickDispatcher that holds this activity.
        goodsAdapter.setOnItemClickListener(new ItemClickDispatcher(this, 8));

    }

    /**
     * Marks a payment as in progress and then installs a new failure listener on the presenter,
     * replacing any earlier one. It then passes the goods, pay type and channel to Analytics.onPay
     * with an empty extra map. The cast depends on createPresenter returning a PayPresenter.
     */
    public final void pay(GoodsInfoApi.Goods goods, int payType, int payChannel) {

        paying = false;

        BasePresenter current = presenter;

        ((PayPresenter) current).listener = new PayPresenter.PayListener() {
            @Override
            public void onPayFailed() {
                // Opens the gate again so the user can retry after a failure, then shows the
                // failure toast.
                paying = true;
                ToastUtil.show(getString(R.string.str_pay_failure), 0);
            }
        };

        Analytics.onPay(goods, payType, payChannel, new HashMap<>());
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_goods, null, false);
        int missingId = R.id.alipay;
        AppCompatRadioButton alipay = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.alipay);
        if (alipay != null) {
            missingId = R.id.bg;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg) != null) {
                missingId = R.id.btn_pay;
                AppCompatTextView btnPay = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_pay);
                if (btnPay != null) {
                    missingId = R.id.chose;
                    AppCompatCheckBox chose = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.chose);
                    if (chose != null) {
                        missingId = R.id.desc_layout;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_layout) != null) {
                            missingId = R.id.go_back;
                            LinearLayout goBack = (LinearLayout) ViewBindings.findChildViewById(view, R.id.go_back);
                            if (goBack != null) {
                                missingId = R.id.radio_group;
                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_group);
                                if (radioGroup != null) {
                                    missingId = R.id.recycler;
                                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                                    if (recycler != null) {
                                        missingId = R.id.special_clean_toolbar_title;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                            missingId = R.id.toolbar;
                                            if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                missingId = R.id.tv_pay_agree;
                                                AppCompatTextView tvPayAgree = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_pay_agree);
                                                if (tvPayAgree != null) {
                                                    missingId = R.id.wechat_pay;
                                                    AppCompatRadioButton wechatPay = (AppCompatRadioButton) ViewBindings.findChildViewById(view,
                                                            R.id.wechat_pay);
                                                    if (wechatPay != null) {
                                                        return new GoodsBinding((RelativeLayout) view, alipay, btnPay, chose,
                                                                goBack, radioGroup, recycler, tvPayAgree, wechatPay);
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
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public GoodsAdapter goodsAdapter;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the alipay button gives 1; any other ID gives 2. For example, checking wechat_pay
        // gives 2, and a cleared group, which reports -1, also gives 2.
        this.payType = checkedId == R.id.alipay ? 1 : 2;
    }

    /**
     * Back simply finishes the screen, so the toolbar arrow and the system back key both close it
     * the same way.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Analytics.report runs after the base class teardown every time the screen is destroyed.
        Analytics.report();
    }

    /**
     * Type 1 opens the fixed user agreement page, type 3 the privacy policy. Any other type opens
     * the URL stored under "vip_service_url" (default: the VIP service page).
     */
    public static void openAgreement(GoodsActivity activity, int type) {

        String url;

        if (type == 1) {
            url = "https://www.app.example/userAgreement.html";
        } else if (type == 3) {
            url = "https://docs.example/privacyPolicy.html";
        } else {
            url = (String) PrefsUtils.get(activity, "vip_service_url", "https://docs.example/vipService.html");
        }

        // The two fixed URLs are never empty, so this check only filters a stored preference value
        // that is null or empty.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.start(activity, url);
        }
    }

}
