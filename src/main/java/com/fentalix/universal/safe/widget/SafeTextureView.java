/*
 * Both constructors chain to TextureView's; only detaching from the window changes, where any
 * Exception is printed instead of rethrown.
 */
package com.fentalix.universal.safe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The video surface of the compress and play screens. Detaching a TextureView whose surface the
 * player still holds can throw on some devices, so a failure there is swallowed.
 */
public class SafeTextureView extends TextureView {

    public SafeTextureView(Context context) {
        this(context, null);
    }

    public SafeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // An exception here is logged and dropped, so the view is treated as detached even if the
        // base call did not complete.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
