/*
 * Binds the permission screen's back arrow and two setting rows and gives each its own click
 * listener; what each row opens is decided inside those listener classes. createBinding checks the
 * three views in order and throws naming the first one missing. The layout root must be a
 * LinearLayout for the binding's cast.
 */
package com.fentalix.universal.safe.ui.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentalix.universal.safe.R;
import com.gyf.immersionbar.ImmersionBar;

import base.BaseActivity;
import app.binding.PermissionBinding;
import app.click.ClickHandler;
import app.click2.DialogActionListener;
import app.click2.ViewActionListener;

/**
 * 权限管理：打开本应用的系统详情页（存储等权限）和“使用情况访问”设置。
 */
public class PermissionActivity extends BaseActivity {

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_permission, null, false);
        // Advanced before each lookup: with go_back found but app_details absent, the exception
        // names app_details.
        int missingId = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            missingId = R.id.app_details;
            RelativeLayout appDetails = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.app_details);
            if (appDetails != null) {
                missingId = R.id.usage_access;
                RelativeLayout usageAccess = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.usage_access);
                if (usageAccess != null) {
                    return new PermissionBinding((LinearLayout) view, goBack, appDetails, usageAccess);
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ImmersionBar createImmersionBar() {
        return super.createImmersionBar().statusBarDarkFont(true);
    }

    @Override
    public void initViews() {
        PermissionBinding views = (PermissionBinding) binding;
        // Each view gets a different listener class with its own code; the codes are interpreted
        // inside those classes.
        views.goBack.setOnClickListener(new ClickHandler(this, 21));
        views.appDetails.setOnClickListener(new DialogActionListener(this, 13));
        views.usageAccess.setOnClickListener(new ViewActionListener(this, 12));
    }
}
