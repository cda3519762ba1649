/*
 * Opens a home tool screen chosen by type: 0 starts junk cleaning through the fragment and any
 * other value starts the virus screen through the activity. Each path first checks access through
 * the presenter cast to HomeViewModel. When that fails, it opens PermitsActivity and returns
 * without setting the source tag.
 */
package com.fentalix.universal.safe.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.virus.VirusActivity;
import analytics.AnalyticsKeys;

/**
 * 首页快速扫描
 */
public final class HomeToolClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeToolClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (type) {
            default:
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                    return;
                }

                // Set only after the access check passes, so a redirect to PermitsActivity leaves
                // the previous source value in place.
                AnalyticsKeys.source = "index";
                Activity activity = fragment.requireActivity();
                activity.startActivity(new Intent(activity, VirusActivity.class));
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
