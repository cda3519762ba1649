/*
 * Handles clicks on three MineFragment rows by mode. Mode 0 opens GoodsActivity through openGoods.
 * Mode 1 opens VirusActivity after the owner's HomeViewModel permission check, or PermitsActivity
 * when it fails. Any other mode reports an analytics event and opens OrderListActivity.
 */
package com.fentalix.universal.safe.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;
import com.fentalix.universal.safe.ui.subscribe.OrderListActivity;
import com.fentalix.universal.safe.ui.virus.VirusActivity;

import analytics.Analytics;
import analytics.AnalyticsKeys;

public final class ServiceClickListener implements View.OnClickListener {
    public final int mode;
    public final MineFragment owner;

    @Override
    public final void onClick(android.view.View view) {
        switch (mode) {
            // Every mode other than 0 and 1 lands here; MineFragment passes 2 for its order
            // manager row.
            default: {
                Analytics.report();
                final Activity activity = owner.requireActivity();
                activity.startActivity(new Intent(activity, OrderListActivity.class));
            }
            break;
            case 1: {
                if (!((HomeViewModel) owner.presenter).hasAuthority(owner.getContext())) {
                    PermitsActivity.start(owner.requireActivity());
                } else {
                    // The source is tagged "me" only on the granted path, just before
                    // VirusActivity starts.
                    AnalyticsKeys.source = "me";
                    final Activity activity = owner.requireActivity();
                    activity.startActivity(new Intent(activity, VirusActivity.class));
                }
            }
            break;

            case 0: {
                openGoods(view);
            }
            break;
        }
    }

    private void openGoods(android.view.View view) {
        // GoodsActivity is opened through its static start helper, with the owner's activity as
        // context; requireActivity fails if the fragment is detached.
        final Activity activity = owner.requireActivity();
        GoodsActivity.start(activity);
    }

    public ServiceClickListener(MineFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
