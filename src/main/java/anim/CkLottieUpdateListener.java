/*
 * Feeds each value of a ValueAnimator into a CkLottie's setProgress.
 */
package anim;

import android.animation.ValueAnimator;

import com.fentalix.universal.safe.ui.animpage.CkLottie;

/** Drives the Lottie view's progress from its own 0..1 animator. */
public final class CkLottieUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CkLottie lottie;

    public CkLottieUpdateListener(CkLottie lottie) {
        this.lottie = lottie;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; an int animator would
        // fail here with a ClassCastException.
        lottie.setProgress((Float) animation.getAnimatedValue());
    }
}
