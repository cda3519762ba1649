/*
 * Builds the settings screen from five required views: the back arrow and four rows. createBinding
 * looks them up in a fixed order and returns a SettingBinding only when all are present; otherwise
 * it throws naming the first view not found. initViews then gives each view its own listener class
 * and code, and what each row does lies in those classes.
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
import app.binding.SettingBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;
import app.click2.DialogActionListener;
import app.click2.ViewActionListener;
import app.dialog.ActionClickListener;

/**
 * 设置：个人信息收集清单、第三方信息共享清单、权限管理、撤回隐私授权。
 */
public class SettingActivity extends BaseActivity {

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // missingId moves ahead of each lookup in the order go_back, personal_information,
        // third_party_list, permission_manager, revoke_privacy; if third_party_list is absent, the
        // loop of checks stops there and the message names third_party_list.
        int missingId = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            missingId = R.id.personal_information;
            RelativeLayout personalInformation = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.personal_information);
            if (personalInformation != null) {
                missingId = R.id.third_party_list;
                RelativeLayout thirdPartyList = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.third_party_list);
                if (thirdPartyList != null) {
                    missingId = R.id.permission_manager;
                    RelativeLayout permissionManager = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.permission_manager);
                    if (permissionManager != null) {
                        missingId = R.id.revoke_privacy;
                        RelativeLayout revokePrivacy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.revoke_privacy);
                        if (revokePrivacy != null) {
                            // The layout root must be a LinearLayout for this cast to succeed.
                            return new SettingBinding((LinearLayout) view, goBack, personalInformation, thirdPartyList,
                                    permissionManager, revokePrivacy);
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name, so the message says which view
        // the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ImmersionBar createImmersionBar() {
        return super.createImmersionBar().statusBarDarkFont(true);
    }

    @Override
    public void initViews() {
        SettingBinding views = (SettingBinding) binding;
        // Five different listener classes are used here; their codes are read by those classes,
        // not by this activity.
        views.goBack.setOnClickListener(new ClickDispatcher(this, 16));
        views.personalInformation.setOnClickListener(new ClickHandler(this, 22));
        views.thirdPartyList.setOnClickListener(new DialogActionListener(this, 14));
        views.permissionManager.setOnClickListener(new ViewActionListener(this, 13));
        views.revokePrivacy.setOnClickListener(new ActionClickListener(this, 12));
    }
}
