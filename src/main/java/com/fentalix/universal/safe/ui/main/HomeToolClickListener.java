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
    /**
     * 0 opens junk cleaning, any other value opens virus scanning; both need permission first.
     */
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
                HomeFragment host = this.fragment;

                // Missing permission sends the user to the permits screen and returns before the
                // source is set.
                if (!((HomeViewModel) host.presenter).hasAuthority(host.getContext())) {
                    PermitsActivity.start(host.requireActivity());
                    return;
                }

                AnalyticsKeys.source = "index";
                Activity activity = host.requireActivity();
                activity.startActivity(new Intent(activity, VirusActivity.class));
                break;
            case 0:
                HomeFragment host2 = this.fragment;

                if (!((HomeViewModel) host2.presenter).hasAuthority(host2.getContext())) {
                    PermitsActivity.start(host2.requireActivity());
                    return;
                }

                AnalyticsKeys.source = "index";
                // Junk cleaning is started through the fragment, virus scanning through its
                // activity.
                host2.startActivity(new Intent(host2.requireActivity(), JunkCleanActivity.class));
                break;
        }
    }
}
