/*
 * Builds the about screen: createBinding finds the back arrow and the version text, and initViews
 * wires the arrow and writes the installed version name. The lookups run in a fixed order and
 * missingId always holds the view being sought, so a layout missing either view fails at once with
 * that view's resource name.
 */
package com.fentalix.universal.safe.ui.set;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentalix.universal.safe.R;
import com.gyf.immersionbar.ImmersionBar;

import base.BaseActivity;
import app.binding.FrameImageTextBinding;
import app.dialog.ActionClickListener;

/**
 * 关于我们：应用名称与版本号。
 */
public class AboutActivity extends BaseActivity {

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // missingId is advanced before each lookup, so when the chain falls through it names the
        // first view not found; if go_back is absent the message names go_back.
        int missingId = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            missingId = R.id.about_version;
            AppCompatTextView version = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.about_version);
            if (version != null) {
                return new FrameImageTextBinding((FrameLayout) view, goBack, version);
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
        FrameImageTextBinding views = (FrameImageTextBinding) binding;
        views.image.setOnClickListener(new ActionClickListener(this, 11));
        // Starts empty so that a failed package lookup still leaves a string to format.
        String versionName = "";
        try {
            // Asks the package manager about this app's own package with no flags; versionName can
            // still come back null, which is handled below.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A null version name becomes an empty string in the formatted label.
        views.text.setText(getString(R.string.str_about_version, versionName == null ? "" : versionName));
    }
}
