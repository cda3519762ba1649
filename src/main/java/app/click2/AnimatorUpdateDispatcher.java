package app.click2;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Routes an animator's updates by kind: 0 drives a DefaultTimeBar, and any other value drives a
 * ControlsFader. The target must match, or the cast throws ClassCastException.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0: {
                DefaultTimeBar timeBar = (DefaultTimeBar) target;
                // The animator must produce Float values; an int animator makes this cast throw
                // ClassCastException.
                timeBar.J = (Float) animator.getAnimatedValue();
                timeBar.invalidate(timeBar.a);
                break;
            }
            default: {
                // Fades the control views together with the animated alpha.
                ControlsFader fader = (ControlsFader) target;
                float alpha = (Float) animator.getAnimatedValue();
                View backgroundView = fader.backgroundView;
                if (backgroundView != null) {
                    backgroundView.setAlpha(alpha);
                }
                View centerView = fader.centerView;
                if (centerView != null) {
                    centerView.setAlpha(alpha);
                }
                View overlayView = fader.overlayView;
                if (overlayView != null) {
                    overlayView.setAlpha(alpha);
                }
                break;
            }
        }
    }
}
