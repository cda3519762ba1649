/*
 * Holds the views of the animation layout in final fields set once by the constructor, and getRoot
 * returns the RelativeLayout at the top. The animation field has the type CkLottie, so the calls
 * available on it are the ones that type declares.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalix.universal.safe.ui.animpage.CkLottie;

/** Binding of lottie_anim_layout: the scan/clean animation, its text, the branding and back. */
public final class LottieAnimBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView animScanDes;
    public final CkLottie junkCleanAnimLottie;
    public final AppCompatTextView powerByTrustLook;
    /**
     * Back here is an image view, and its click listener goes on this field.
     */
    public final AppCompatImageView setBack;

    public LottieAnimBinding(RelativeLayout rootView, AppCompatTextView animScanDes, CkLottie junkCleanAnimLottie,
                             AppCompatTextView powerByTrustLook, AppCompatImageView setBack) {
        this.rootView = rootView;
        this.animScanDes = animScanDes;
        this.junkCleanAnimLottie = junkCleanAnimLottie;
        this.powerByTrustLook = powerByTrustLook;
        this.setBack = setBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
