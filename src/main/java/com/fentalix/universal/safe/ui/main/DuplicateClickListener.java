/*
 * Handles clicks on two MineFragment rows, chosen by mode. Mode 0 checks permissions through the
 * owner's HomeViewModel and then opens DuplicateFileActivity, or PermitsActivity when the check
 * fails. Every other mode reports an analytics event, reads the stored "tel" preference and shows
 * it as the message of a CustomerDialog.
 */
package com.fentalix.universal.safe.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;

import analytics.Analytics;
import analytics.AnalyticsKeys;
import app.dialog.CustomerDialog;
import util.PrefsUtils;

public final class DuplicateClickListener implements View.OnClickListener {
    public final int mode;
    public final MineFragment owner;

    @Override
    public final void onClick(android.view.View view) {
        switch (mode) {
            // The default branch is written first but is still taken only for modes other than 0.
            // MineFragment gives mode 1 to its customer-service row, which it hides.
            default: {
                Analytics.report();
                // The preference value is cast to String, so whatever is stored under "tel" must
                // be a String.
                String phone = (String) PrefsUtils.get(owner.requireContext(), "tel", "000-00000000");
                CustomerDialog.CustomerDialogBuilder builder = new CustomerDialog.CustomerDialogBuilder(owner.getContext());
                // The builder's message field is set directly before the dialog is built from it.
                builder.message = phone;
                new CustomerDialog(builder).show();
            }
            break;

            case 0: {
                if (!((HomeViewModel) owner.presenter).hasAuthority(owner.getContext())) {
                    PermitsActivity.start(owner.requireActivity());
                } else {
                    // The source is tagged "me" only on the granted path, just before the activity
                    // starts.
                    AnalyticsKeys.source = "me";
                    final Activity activity = owner.requireActivity();
                    activity.startActivity(new Intent(activity, DuplicateFileActivity.class));
                }
            }
            break;
        }

    }

    public DuplicateClickListener(MineFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
