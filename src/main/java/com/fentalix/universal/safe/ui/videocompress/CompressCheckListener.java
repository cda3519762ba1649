/*
 * Rewrites the quality label on the compress details page whenever its checkbox toggles, through
 * the activity's binding: checked shows 50%, unchecked shows 90%.
 */
package com.fentalix.universal.safe.ui.videocompress;

import android.widget.CompoundButton;

import app.binding.CompressDetailsBinding;

public final class CompressCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Nothing here sets the label before the first toggle.
     */
    public final CompressVideoDetailsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ((CompressDetailsBinding) this.activity.binding).qualityText.setText(checked ? "50%" : "90%");
    }

    public CompressCheckListener(CompressVideoDetailsActivity activity) {
        this.activity = activity;
    }
}
