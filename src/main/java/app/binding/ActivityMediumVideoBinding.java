/*
 * Holds the video page's views, already found: the texture view that shows the video and the
 * controls laid over it. All fields are final and set once, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalix.universal.safe.widget.SafeTextureView;

/** Binding of activity_medium_video: the video, its cover, the paused overlay and the play bar. */
public final class ActivityMediumVideoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView back;
    public final AppCompatImageView delete;
    public final SafeTextureView videoView;
    public final AppCompatImageView coverView;
    public final FrameLayout pausedOverlay;
    public final AppCompatImageView playButton;
    public final AppCompatTextView progressText;
    public final ProgressBar progressBar;

    /**
     * Four image views share one type (back, delete, coverView, playButton), so only the argument
     * order ties each field to its view; a swap compiles without error.
     */
    public ActivityMediumVideoBinding(RelativeLayout rootView, AppCompatImageView back, AppCompatImageView delete,
                                      SafeTextureView videoView, AppCompatImageView coverView, FrameLayout pausedOverlay,
                                      AppCompatImageView playButton, AppCompatTextView progressText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.back = back;
        this.delete = delete;
        this.videoView = videoView;
        this.coverView = coverView;
        this.pausedOverlay = pausedOverlay;
        this.playButton = playButton;
        this.progressText = progressText;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
