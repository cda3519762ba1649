/*
 * Holds the views of the video play screen, passed in through the constructor: buttons, image
 * views, text views, a seek bar and a SafeTextureView. getRoot returns the RelativeLayout that
 * contains them all.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalix.universal.safe.widget.SafeTextureView;

/** Binding of activity_video_play. */
public final class VideoPlayBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView delete;
    public final AppCompatImageView goBack;
    public final AppCompatImageView pauseOverlay;
    public final AppCompatImageView playButton;
    public final AppCompatTextView currentTimeText;
    public final AppCompatImageView thumb;
    public final AppCompatTextView totalDuration;
    public final AppCompatTextView dateText;
    public final AppCompatTextView pathText;
    public final AppCompatSeekBar seekBar;
    public final SafeTextureView videoView;

    /**
     * The parameter order is fixed, and several parameters share a type: six text views and four
     * image views. Swapping two of them would compile but bind the wrong view.
     */
    public VideoPlayBinding(RelativeLayout rootView, AppCompatTextView delete, AppCompatImageView goBack,
                            AppCompatImageView pauseOverlay, AppCompatImageView playButton, AppCompatTextView currentTimeText,
                            AppCompatImageView thumb, AppCompatTextView totalDuration, AppCompatTextView dateText,
                            AppCompatTextView pathText, AppCompatSeekBar seekBar, SafeTextureView videoView) {
        this.rootView = rootView;
        this.delete = delete;
        this.goBack = goBack;
        this.pauseOverlay = pauseOverlay;
        this.playButton = playButton;
        this.currentTimeText = currentTimeText;
        this.thumb = thumb;
        this.totalDuration = totalDuration;
        this.dateText = dateText;
        this.pathText = pathText;
        this.seekBar = seekBar;
        this.videoView = videoView;
    }

    @Override
    public View getRoot() {
        // The root view a screen passes to setContentView.
        return rootView;
    }
}
