/*
 * Handles two home entries by type. Type 0 reports an analytics event and opens settings with no
 * access check. Any other value checks access through the presenter, redirects to PermitsActivity
 * when it is missing, and otherwise opens video compression with the source set to "index".
 */
package com.fentalix.universal.safe.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentalix.universal.safe.ui.set.SettingActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.videocompress.VideoCompressActivity;
import analytics.Analytics;
import analytics.AnalyticsKeys;

/**
 * 首页点击事件处理类
 */
public final class HomeEntryClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeEntryClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public void onClick(final View view) {
        switch (type) {
            default:
                // 视频压缩
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                    return;
                }

                AnalyticsKeys.source = "index";
                Activity videoActivity = fragment.requireActivity();
                videoActivity.startActivity(new Intent(videoActivity, VideoCompressActivity.class));
                break;
            // This is the last case, so no break is needed; settings opens even when hasAuthority
            // would return false.
            case 0:
                // 设置
                Analytics.report();
                Activity settingActivity = fragment.requireActivity();
                settingActivity.startActivity(new Intent(settingActivity, SettingActivity.class));
        }
    }
}
