/*
 * Shows a permission screen. createBinding inflates activity_permiss, checks that seven child
 * views exist and wraps three of them with the root in PermitsBinding. initViews then wires the
 * back arrow and the open button. In initViews the stored "denied" preference decides whether the
 * description is replaced by the repeated-denial message, which is formatted with the app name.
 * The screen is opened through start and is paired with a LargeVideoTab presenter.
 */
package com.fentalix.universal.safe.ui.splash;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.fentalix.universal.safe.R;

import app.ui.largefile.LargeVideoTab;

import app.click2.DialogActionListener;

import base.BaseActivity;

import mvp.BasePresenter;

import app.binding.PermitsBinding;

import util.PrefsUtils;

public class PermitsActivity extends BaseActivity {

    /**
     * Starts the screen with a plain explicit intent and no extras, so everything the screen shows
     * comes from layout text and preferences.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PermitsActivity.class));
    }

    /**
     * Holds its default of false until initViews copies the stored preference into it.
     */
    public boolean denied; //是否是多次拒绝后

    /**
     * Asks for dark status bar icons, and init() applies the setting before the bar is returned to
     * the base class.
     */
    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar bar = super.createImmersionBar();
        bar.statusBarDarkFont(true);
        bar.init();
        return bar;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        ((PermitsBinding) binding).goBack.setOnClickListener(view -> {

            //回退
            onBackPressed();

        });

        //将多次拒绝状态显示在界面上
        this.denied = (Boolean) PrefsUtils.get(this, "denied", Boolean.FALSE);

        // PrefsUtils.get falls back to Boolean.FALSE, so a missing key keeps the layout's own
        // description. Only a stored true swaps in the repeated-denial text, and nothing in this
        // class sets it back.
        if (denied) {

            ((PermitsBinding) binding).desc.setText(getString(R.string.str_permiss_never, getString(R.string.app_name)));

        }

        ((PermitsBinding) binding).btnOpen.setOnClickListener(new DialogActionListener(this, 16));

    }

    @Override
    public final BasePresenter createPresenter() {
        return new LargeVideoTab();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_permiss, null, false);
        // missingId is moved forward just before each lookup, so when a check fails it holds the
        // ID of the first absent view. For example, if bg and btn_open exist but desc does not,
        // the exception names desc.
        int missingId = R.id.bg;
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.bg) != null) {
            missingId = R.id.btn_open;
            ShapeTextView btnOpen = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.btn_open);
            if (btnOpen != null) {
                missingId = R.id.desc;
                TextView desc = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
                if (desc != null) {
                    missingId = R.id.go_back;
                    AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
                    if (goBack != null) {
                        missingId = R.id.layout;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout) != null) {
                            missingId = R.id.special_clean_toolbar_title;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                missingId = R.id.toolbar;
                                if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                    // bg, layout, the title and the toolbar are only required to
                                    // exist. The binding keeps the button, description and back
                                    // arrow, and the cast requires the layout root to be a
                                    // RelativeLayout.
                                    return new PermitsBinding((RelativeLayout) view, btnOpen, desc, goBack);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
