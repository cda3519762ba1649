/*
 * Holds the virus screen's views in final fields that the constructor fills once, and getRoot
 * returns the top RelativeLayout. There are separate fields for an animation container, a Lottie
 * view, two progress containers, a progress bar with its text and a result list. Each of these is
 * shown, hidden or updated on its own by the code using this binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentalix.universal.safe.widget.HorizontalProgressBar;
import com.hjq.shape.view.ShapeTextView;

/** Binding of activity_virus (VirusActivity). */
public final class VirusBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * This is the library's LottieAnimationView, so playback is driven with its own calls such as
     * playAnimation and cancelAnimation.
     */
    public final LottieAnimationView animationView;
    public final AppCompatImageView back;
    public final ShapeTextView btCommit;
    public final AppCompatImageView imageVirusIcon;
    public final AppCompatImageView backgroundImage;
    public final RelativeLayout layoutAnim;
    public final LinearLayout layoutPro;
    public final LinearLayout layoutProgress;
    /**
     * This is a HorizontalProgressBar, not the platform ProgressBar, so only that class's methods
     * apply.
     */
    public final HorizontalProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final AppCompatTextView tvPkgName;
    public final AppCompatTextView tvProgress;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView tvVirusPath;

    /**
     * Of the sixteen parameters, four are AppCompatTextViews, three are AppCompatImageViews and
     * two are LinearLayouts. An argument swapped with another of its type compiles and wires the
     * wrong view.
     */
    public VirusBinding(RelativeLayout rootView, LottieAnimationView animationView, AppCompatImageView back,
                        ShapeTextView btCommit, AppCompatImageView imageVirusIcon, AppCompatImageView backgroundImage,
                        RelativeLayout layoutAnim, LinearLayout layoutPro, LinearLayout layoutProgress,
                        HorizontalProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar,
                        AppCompatTextView tvPkgName, AppCompatTextView tvProgress, AppCompatTextView subtitleText,
                        AppCompatTextView tvVirusPath) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.back = back;
        this.btCommit = btCommit;
        this.imageVirusIcon = imageVirusIcon;
        this.backgroundImage = backgroundImage;
        this.layoutAnim = layoutAnim;
        this.layoutPro = layoutPro;
        this.layoutProgress = layoutProgress;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvPkgName = tvPkgName;
        this.tvProgress = tvProgress;
        this.subtitleText = subtitleText;
        this.tvVirusPath = tvVirusPath;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
