package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalix.universal.safe.widget.NoPaddingTextView;
import com.fentalix.universal.safe.widget.SafeTextureView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of activity_compress_video_details. Second names read elsewhere: qualityText =
 * compressProportion, cbSelect = select, pauseOverlay = ivPlay, playButton = ivPlaySmall,
 * loadingView = thumb, currentTimeText = progress, seekBar = videoSeekBar.
 */
public final class CompressDetailsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ShapeTextView compressDelete;
    public final NoPaddingTextView compressProportion;
    public final ShapeTextView compressReserve;
    public final AppCompatImageView goBack;
    public final AppCompatImageView ivPlay;
    public final AppCompatImageView ivPlaySmall;
    public final AppCompatTextView progress;
    public final AppCompatCheckBox select;
    public final LinearLayout selectLayout;
    public final AppCompatImageView thumb;
    public final AppCompatTextView totalDuration;
    public final AppCompatSeekBar videoSeekBar;
    public final SafeTextureView videoView;
    public final NoPaddingTextView qualityText;
    public final AppCompatCheckBox cbSelect;
    public final AppCompatImageView pauseOverlay;
    public final AppCompatImageView playButton;
    public final AppCompatImageView loadingView;
    public final AppCompatTextView currentTimeText;
    public final AppCompatSeekBar seekBar;

    public CompressDetailsBinding(RelativeLayout rootView, ShapeTextView compressDelete,
                                  NoPaddingTextView compressProportion, ShapeTextView compressReserve,
                                  AppCompatImageView goBack, AppCompatImageView ivPlay, AppCompatImageView ivPlaySmall,
                                  AppCompatTextView progress, AppCompatCheckBox select, LinearLayout selectLayout,
                                  AppCompatImageView thumb, AppCompatTextView totalDuration,
                                  AppCompatSeekBar videoSeekBar, SafeTextureView videoView) {
        this.rootView = rootView;
        this.compressDelete = compressDelete;
        this.compressProportion = compressProportion;
        this.compressReserve = compressReserve;
        this.goBack = goBack;
        this.ivPlay = ivPlay;
        this.ivPlaySmall = ivPlaySmall;
        this.progress = progress;
        this.select = select;
        this.selectLayout = selectLayout;
        this.thumb = thumb;
        this.totalDuration = totalDuration;
        this.videoSeekBar = videoSeekBar;
        this.videoView = videoView;
        this.qualityText = compressProportion;
        this.cbSelect = select;
        this.pauseOverlay = ivPlay;
        this.playButton = ivPlaySmall;
        this.loadingView = thumb;
        this.currentTimeText = progress;
        this.seekBar = videoSeekBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
