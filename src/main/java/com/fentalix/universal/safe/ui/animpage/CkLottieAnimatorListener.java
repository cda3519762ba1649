/*
 * Forwards an animator's end to the onAnimEndListener of the CkLottie it wraps.
 */
package com.fentalix.universal.safe.ui.animpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the CkLottie's end listener when its animator has run out. */
public final class CkLottieAnimatorListener extends AnimatorListenerAdapter {
    public final CkLottie lottie;

    public CkLottieAnimatorListener(CkLottie lottie) {
        this.lottie = lottie;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is read when the end fires, so one set or cleared later still counts; with
        // none set, nothing happens.
        if (lottie.onAnimEndListener != null) {
            lottie.onAnimEndListener.onAnimEnd();
        }
    }
}
