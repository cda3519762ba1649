/*
 * Handles clicks on two MineFragment rows: mode 0 opens AboutActivity, and any other mode opens
 * the user agreement page in WebViewActivity.
 */
package com.fentalix.universal.safe.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentalix.universal.safe.ui.set.AboutActivity;
import com.fentalix.universal.safe.ui.set.WebViewActivity;

public final class MineClickListener implements View.OnClickListener {
    public final int mode;
    public final MineFragment owner;

    @Override
    public final void onClick(android.view.View view) {

        switch (mode) {
            // Although written first, this branch covers every mode except 0; MineFragment passes
            // 1 for its user protocol row.
            default: {
                WebViewActivity.start(owner.requireActivity(), "https://docs.example/userAgreement.html");
            }
            break;

            case 0: {
                // The activity is fetched once and used both as the Intent's context and to start
                // it.
                final Activity activity = owner.requireActivity();
                activity.startActivity(new Intent(activity, AboutActivity.class));
            }
            break;
        }
    }

    public MineClickListener(MineFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
