/*
 * Routes taps on home-screen cleaning entries: type 0 opens the junk clean screen and any other
 * type opens the large file screen. Both paths first ask the fragment's presenter, cast to
 * HomeViewModel, whether access is granted. When it is not, they send the user to PermitsActivity
 * instead. The large file path also reads two fragment flags set by the scan, so taps do nothing
 * before the scan ends and only show a toast when nothing was found.
 */
package com.fentalix.universal.safe.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.large.LargeFileActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import analytics.AnalyticsKeys;
import util.ToastUtil;

/**
 * 首页垃圾清理工具
 */
public final class HomeCleanClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; picks the branch taken in onClick.
     */
    public final int type;
    public final HomeFragment fragment;

    public HomeCleanClickListener(HomeFragment fragment,int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (type) {
            // Although it is listed first, default only catches values other than 0.
            default:
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                    return;
                }

                // Until largeFileScanFinished is true the click is ignored with no feedback.
                if (!fragment.largeFileScanFinished) {
                    return;
                }

                // Scanned but nothing found: a toast is shown and the screen is not opened.
                if (!fragment.largeFilesFound) {
                    ToastUtil.show(fragment.getString(R.string.large_file_control_title_2), Toast.LENGTH_SHORT);
                    return;
                }

                // The entry point is stored in a shared static field before the screen starts.
                AnalyticsKeys.source = "index";
                Activity activity = fragment.requireActivity();
                activity.startActivity(new Intent(activity, LargeFileActivity.class));
                break;
            case 0:
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                    return;
                }

                AnalyticsKeys.source = "index";
                fragment.startActivity(new Intent(fragment.requireActivity(), JunkCleanActivity.class));
                break;
        }
    }
}
