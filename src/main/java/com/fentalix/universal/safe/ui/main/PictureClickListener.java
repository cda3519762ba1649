/*
 * Handles clicks on two MineFragment rows. Mode 0 opens PictureActivity when the owner's
 * HomeViewModel reports permissions, and PermitsActivity otherwise. Any other mode reports an
 * analytics event and opens the VIP service page, whose address is read from the "vip_service_url"
 * preference with a built-in page passed as the fallback argument.
 */
package com.fentalix.universal.safe.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fentalix.universal.safe.ui.picture.PictureActivity;
import com.fentalix.universal.safe.ui.set.WebViewActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;

import analytics.Analytics;
import analytics.AnalyticsKeys;
import util.PrefsUtils;

public final class PictureClickListener implements View.OnClickListener {
    public final int mode;
    public final MineFragment owner;

    @Override
    public final void onClick(android.view.View view) {
        switch (mode) {
            // This branch covers every mode except 0; MineFragment uses 1 for its VIP agreement
            // row.
            default: {
                Analytics.report();
                String url = (String) PrefsUtils.get(owner.requireContext(), "vip_service_url",
                        "https://docs.example/vipService.html");
                // A stored value may be empty, so the page opens only for a non-empty string;
                // TextUtils.isEmpty also treats null as empty, so nothing opens then either.
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.start(owner.requireActivity(), url);
                }
            }
            break;

            case 0: {
                if (!((HomeViewModel) owner.presenter).hasAuthority(owner.getContext())) {
                    PermitsActivity.start(owner.requireActivity());
                } else {
                    // As in the other listeners of this screen, the source is tagged "me" only
                    // when the scan screen actually opens.
                    AnalyticsKeys.source = "me";
                    final Activity activity = owner.requireActivity();
                    activity.startActivity(new Intent(activity, PictureActivity.class));
                }
            }
            break;
        }

    }

    public PictureClickListener(MineFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
