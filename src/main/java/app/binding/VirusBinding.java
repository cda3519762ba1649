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

/**
 * Binding of activity_virus. Second names read by the result step: scanView = animationView,
 * scanLayout = layoutAnim, recyclerView = recyclerVirus, titleBar = toolbar, backgroundImage =
 * imgTopBg, subtitleText = tvTopDes.
 */
public final class VirusBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LottieAnimationView animationView;
    public final AppCompatImageView back;
    public final ShapeTextView btCommit;
    public final AppCompatImageView imageVirusIcon;
    public final AppCompatImageView imgTopBg;
    public final RelativeLayout layoutAnim;
    public final LinearLayout layoutPro;
    public final LinearLayout layoutProgress;
    public final HorizontalProgressBar progressBar;
    public final RecyclerView recyclerVirus;
    public final Toolbar toolbar;
    public final AppCompatTextView tvPkgName;
    public final AppCompatTextView tvProgress;
    public final AppCompatTextView tvTopDes;
    public final AppCompatTextView tvVirusPath;
    public final LottieAnimationView scanView;
    public final RelativeLayout scanLayout;
    public final RecyclerView recyclerView;
    public final Toolbar titleBar;
    public final AppCompatImageView backgroundImage;
    public final AppCompatTextView subtitleText;

    public VirusBinding(RelativeLayout rootView, LottieAnimationView animationView, AppCompatImageView back,
                        ShapeTextView btCommit, AppCompatImageView imageVirusIcon, AppCompatImageView imgTopBg,
                        RelativeLayout layoutAnim, LinearLayout layoutPro, LinearLayout layoutProgress,
                        HorizontalProgressBar progressBar, RecyclerView recyclerVirus, Toolbar toolbar,
                        AppCompatTextView tvPkgName, AppCompatTextView tvProgress, AppCompatTextView tvTopDes,
                        AppCompatTextView tvVirusPath) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.back = back;
        this.btCommit = btCommit;
        this.imageVirusIcon = imageVirusIcon;
        this.imgTopBg = imgTopBg;
        this.layoutAnim = layoutAnim;
        this.layoutPro = layoutPro;
        this.layoutProgress = layoutProgress;
        this.progressBar = progressBar;
        this.recyclerVirus = recyclerVirus;
        this.toolbar = toolbar;
        this.tvPkgName = tvPkgName;
        this.tvProgress = tvProgress;
        this.tvTopDes = tvTopDes;
        this.tvVirusPath = tvVirusPath;
        this.scanView = animationView;
        this.scanLayout = layoutAnim;
        this.recyclerView = recyclerVirus;
        this.titleBar = toolbar;
        this.backgroundImage = imgTopBg;
        this.subtitleText = tvTopDes;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
