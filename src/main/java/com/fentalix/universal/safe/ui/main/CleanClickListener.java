/*
 * Handles clicks on two MineFragment rows, with the branch chosen by the mode fixed at
 * construction. Mode 0 is the junk-cleaning entry: it asks the owner's HomeViewModel whether the
 * needed permissions are granted and opens JunkCleanActivity, or PermitsActivity when they are
 * not. Any other mode opens a fixed policy page in WebViewActivity.
 */
package com.fentalix.universal.safe.ui.main;

import android.content.Intent;
import android.view.View;

import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.set.WebViewActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;

import analytics.AnalyticsKeys;

public final class CleanClickListener implements View.OnClickListener {
    public final int mode;
    public final MineFragment owner;

    @Override
    public final void onClick(android.view.View view) {
        switch (mode) {
            case 0: {
                // owner.presenter is cast to HomeViewModel, which holds because
                // MineFragment.createPresenter returns one.
                if (!((HomeViewModel) owner.presenter).hasAuthority(owner.getContext())) {
                    PermitsActivity.start(owner.requireActivity());
                } else {
                    AnalyticsKeys.source = "me";
                    // The source is tagged "me" just before this launch. The launch goes through
                    // the fragment rather than its activity.
                    owner.startActivity(new Intent(owner.requireActivity(), JunkCleanActivity.class));
                }
                return;
            }

            // Every mode except 0 ends here; MineFragment passes 1 for its privacy policy row.
            default: {
                WebViewActivity.start(owner.requireActivity(), "https://docs.example/privacyPolicy.html");
                return;
            }
        }
    }

    public CleanClickListener(MineFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
