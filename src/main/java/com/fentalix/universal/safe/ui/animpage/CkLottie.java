/*
 * A Lottie view whose playback is driven by its own ValueAnimator running from 0 to 1. The
 * constructor attaches an update listener and an animator listener, and each one receives this
 * view. Callers set the asset folder, the duration and the repeat count, then call startAnimation.
 * An OnAnimEndListener is kept in a public field.
 */
package com.fentalix.universal.safe.ui.animpage;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import anim.CkLottieUpdateListener;

public class CkLottie extends LottieAnimationView {

    public ValueAnimator animator;

    public OnAnimEndListener onAnimEndListener;

    public CkLottie(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        animator.addUpdateListener(new CkLottieUpdateListener(this));

        animator.addListener(new CkLottieAnimatorListener(this));
    }

    /**
     * Cancelling first makes ValueAnimator deliver its cancel and end callbacks to the attached
     * listener before the new cycle begins at 0.
     */
    public final void startAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    /**
     * The name is an asset folder path: for example, "scan" loads images from "scan/images" and
     * the JSON from "scan/data.json".
     */
    public void setAnimationName(String name) {
        setImageAssetsFolder(name + "/images");
        setAnimation(name + "/data.json");
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setBackground(int id) {
        setBackground(getResources().getDrawable(id, null));
    }

    public void setCkScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setDuration(int time) {
        if (animator != null) {
            animator.setDuration(time);
        }
    }

    public void setOnCkLottieAnimEnd(OnAnimEndListener onAnimEndListener) {
        this.onAnimEndListener = onAnimEndListener;
    }

    /**
     * A count of -1 equals ValueAnimator.INFINITE. RESTART makes each repeat run from 0 to 1 again
     * rather than in reverse.
     */
    public void setRepeatTime(int i) {
        if (animator != null) {
            animator.setRepeatCount(i);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
    }

    public interface OnAnimEndListener {
        void onAnimEnd();
    }
}
