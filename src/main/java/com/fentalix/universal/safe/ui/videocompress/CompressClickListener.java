package com.fentalix.universal.safe.ui.videocompress;

import android.view.View;

public final class CompressClickListener implements View.OnClickListener {
    public final CompressVideoDetailsActivity activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // kind 0 closes the page, and any other value starts compression. deleteOriginal is set
        // first, so startCompressing already sees it as true.
        switch (kind) {
            case 0:
                this.activity.finishWithResult();
                break;

            default:
                this.activity.deleteOriginal = true;
                this.activity.startCompressing();
        }
    }

    public CompressClickListener(CompressVideoDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
