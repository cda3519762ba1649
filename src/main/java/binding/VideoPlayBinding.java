package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalix.universal.safe.widget.SafeTextureView;

/**
 * Binding of activity_video_play. The player listener reads some views under second names:
 * pauseOverlay = ivPlay, playButton = ivPlaySmall, loadingView = thumb, currentTimeText = progress,
 * seekBar = videoSeekBar, pathText = tvPath, dateText = tvDate.
 */
public final class VideoPlayBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView delete;
    public final AppCompatImageView goBack;
    public final AppCompatImageView ivPlay;
    public final AppCompatImageView ivPlaySmall;
    public final AppCompatTextView progress;
    public final AppCompatImageView thumb;
    public final AppCompatTextView totalDuration;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvPath;
    public final AppCompatSeekBar videoSeekBar;
    public final SafeTextureView videoView;
    public final AppCompatImageView pauseOverlay;
    public final AppCompatImageView pauseCover;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView playButton;
    public final AppCompatImageView loadingView;
    public final AppCompatTextView currentTimeText;
    public final AppCompatSeekBar seekBar;
    public final AppCompatImageView coverView;
    public final AppCompatTextView currentTime;
    public final AppCompatSeekBar progressBar;
    public final AppCompatTextView pathText;
    public final AppCompatTextView dateText;

    public VideoPlayBinding(RelativeLayout rootView, AppCompatTextView delete, AppCompatImageView goBack,
                            AppCompatImageView ivPlay, AppCompatImageView ivPlaySmall, AppCompatTextView progress,
                            AppCompatImageView thumb, AppCompatTextView totalDuration, AppCompatTextView tvDate,
                            AppCompatTextView tvPath, AppCompatSeekBar videoSeekBar, SafeTextureView videoView) {
        this.rootView = rootView;
        this.delete = delete;
        this.goBack = goBack;
        this.ivPlay = ivPlay;
        this.ivPlaySmall = ivPlaySmall;
        this.progress = progress;
        this.thumb = thumb;
        this.totalDuration = totalDuration;
        this.tvDate = tvDate;
        this.tvPath = tvPath;
        this.videoSeekBar = videoSeekBar;
        this.videoView = videoView;
        this.pauseOverlay = ivPlay;
        this.pauseCover = ivPlay;
        this.playIcon = ivPlaySmall;
        this.playButton = ivPlaySmall;
        this.loadingView = thumb;
        this.currentTimeText = progress;
        this.coverView = thumb;
        this.currentTime = progress;
        this.progressBar = videoSeekBar;
        this.seekBar = videoSeekBar;
        this.pathText = tvPath;
        this.dateText = tvDate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
