/*
 * Presenter shared by the home and mine fragments. Its one check asks PermissionUtils whether the
 * permission set named by AnalyticsKeys.permissions is granted, and each scan or cleaning entry
 * uses that check as its gate.
 */
package com.fentalix.universal.safe.ui.main;

import android.content.Context;

import analytics.AnalyticsKeys;
import permission.PermissionNames;
import permission.PermissionUtils;
import mvp.BasePresenter;

public final class HomeViewModel extends BasePresenter {

    public final boolean hasAuthority(final Context context) {
        // The names are looked up from a static field on each call, so a change to
        // AnalyticsKeys.permissions takes effect on the next check.
        return PermissionUtils.isGranted(context, PermissionNames.get(AnalyticsKeys.permissions));
    }

    public HomeViewModel() {
        super(2);
    }
}
