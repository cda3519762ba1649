/*
 * Runs the entry screen. On first setup (initData) and on every new intent, it reads the
 * "isReadAgreement" preference and either shows the agreement dialog or goes on to the main
 * screen. The dialog receives an AgreementCallback bound to this activity. enterMain reports
 * analytics, starts MainActivity and finishes the splash. The layout only has to contain a
 * toolbar, and the binding wraps the root frame.
 */
package com.fentalix.universal.safe.ui.splash;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.MainActivity;

import analytics.Analytics;

import base.BaseActivity;

import app.dialog.StartDialog;

import mvp.BasePresenter;

import splash.AgreementCallback;
import launch.SplashPresenter;

import app.binding.FrameLayoutBinding;

import util.PrefsUtils;

public class SplashActivity extends BaseActivity {


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showAgreementDialog();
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
        showAgreementDialog();
    }


    /**
     * The preference defaults to false, so the dialog is shown until the preference is stored as
     * true. After that the screen goes straight to enterMain.
     */
    public final void showAgreementDialog() {
        boolean agreed = (Boolean) PrefsUtils.get(this, "isReadAgreement", Boolean.FALSE);
        if (!agreed) {
            StartDialog.StartDialogBuilder builder = new StartDialog.StartDialogBuilder(this);
            builder.listener = new AgreementCallback(this);
            new StartDialog(builder).show();
        } else {
            enterMain();
        }
    }


    @Override
    public final void initViews() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) == null) {
            String resourceName = view.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FrameLayoutBinding((FrameLayout) view);
    }

    public final void enterMain() {
        Analytics.report();
        Analytics.report();
        startActivity(new Intent(this, MainActivity.class));
        // Calling finish() after startActivity removes the splash, so going back from the main
        // screen does not return here.
        finish();
    }

}
