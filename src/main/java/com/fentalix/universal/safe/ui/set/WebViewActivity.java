/*
 * Shows a single page whose address arrives as the url extra. start is the entry point and works
 * from any Context; createBinding requires the back arrow and the WebView and throws naming
 * whichever is missing. initViews wires the back arrow and the page client, and initData loads the
 * address.
 */
package com.fentalix.universal.safe.ui.set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentalix.universal.safe.R;
import com.gyf.immersionbar.ImmersionBar;

import base.BaseActivity;
import app.binding.LinearImageWebBinding;
import app.click.ClickHandler;

/**
 * Shows one web page (agreements, policies, information lists) given by its address.
 */
public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
        // Advanced before each lookup, so a missing web_view is named in the exception even though
        // go_back was found.
        int missingId = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            missingId = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
            if (webView != null) {
                return new LinearImageWebBinding((LinearLayoutCompat) view, goBack, webView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ImmersionBar createImmersionBar() {
        return super.createImmersionBar().statusBarDarkFont(true);
    }

    @Override
    public void initViews() {
        LinearImageWebBinding views = (LinearImageWebBinding) binding;
        views.image.setOnClickListener(new ClickHandler(this, 23));
        // With a plain WebViewClient set, links followed inside the page load in this WebView
        // instead of being handed to another app.
        views.webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // A null or empty address loads nothing, leaving the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            ((LinearImageWebBinding) binding).webView.loadUrl(url);
        }
    }
}
