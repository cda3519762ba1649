/*
 * Shows a list of orders. createBinding requires four child views of activity_order_list and keeps
 * the back image and the recycler with the root in LinearImageRecyclerBinding. initViews makes the
 * image close the screen and attaches an OrderAdapter in a vertical list. The presenter is a
 * GenericTypeCapture, and onResume calls the EasyHelper singleton each time the screen returns to
 * the foreground.
 */
package com.fentalix.universal.safe.ui.subscribe;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.EasyHelper;

import base.BaseActivity;

import mvp.BasePresenter;

import app.binding.LinearImageRecyclerBinding;

import app.goods.OrderAdapter;
import app.goods.GenericTypeCapture;

public class OrderListActivity extends BaseActivity {

    @Override
    public final ImmersionBar createImmersionBar() {
        // Unlike the splash and goods screens, only init() is applied here, without
        // statusBarDarkFont(true).
        ImmersionBar bar = super.createImmersionBar();
        bar.init();
        return bar;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onResume() {
        // The superclass call comes first, as Android requires for onResume overrides.
        super.onResume();

        EasyHelper.getInstance();

    }

    @Override
    public final void initViews() {
        ((LinearImageRecyclerBinding) binding).image.setOnClickListener(onClick -> {

            // The back image goes through onBackPressed, so it acts like the system back key.
            onBackPressed();

        });


        // orderAdapter stays null until initViews assigns it here.
        orderAdapter = new OrderAdapter();

        // The default LinearLayoutManager lists one order per row and scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        ((LinearImageRecyclerBinding) binding).recycler.setLayoutManager(layoutManager);

        ((LinearImageRecyclerBinding) binding).recycler.setAdapter(orderAdapter);

    }

    @Override
    public final BasePresenter createPresenter() {
        return new GenericTypeCapture();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_order_list, null, false);
        // missingId moves forward before each lookup, so the exception names the first absent
        // view. For example, if go_back exists but recycler does not, the message names recycler.
        int missingId = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            missingId = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                missingId = R.id.special_clean_toolbar_title;
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                    missingId = R.id.toolbar;
                    if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                        // The title and toolbar are only required to exist. The cast requires the
                        // layout root to be a LinearLayout.
                        return new LinearImageRecyclerBinding((LinearLayout) view, goBack, recycler);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public OrderAdapter orderAdapter;

}
