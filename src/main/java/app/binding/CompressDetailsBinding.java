/*
 * Holds the compressed-video details page's views, already found: a texture view for playback with
 * a thumbnail, a pause overlay and a play button, a seek bar with current-time and total-duration
 * texts, a quality text, the compressDelete and compressReserve text views, and a select box with
 * selectLayout. getRoot returns rootView.
 */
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

/** Binding of activity_compress_video_details (CompressVideoDetailsActivity). */
public final class CompressDetailsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ShapeTextView compressDelete;
    /**
     * qualityText is the app's NoPaddingTextView, not an AppCompatTextView, so it cannot be
     * swapped with the time texts without a compile error.
     */
    public final NoPaddingTextView qualityText;
    public final ShapeTextView compressReserve;
    public final AppCompatImageView goBack;
    public final AppCompatImageView pauseOverlay;
    public final AppCompatImageView playButton;
    public final AppCompatTextView currentTimeText;
    public final AppCompatCheckBox select;
    public final LinearLayout selectLayout;
    public final AppCompatImageView thumb;
    public final AppCompatTextView totalDuration;
    public final AppCompatSeekBar seekBar;
    public final SafeTextureView videoView;

    /**
     * Fourteen views share few types: goBack, pauseOverlay, playButton and thumb are all
     * AppCompatImageView, currentTimeText and totalDuration are both AppCompatTextView, and
     * compressDelete and compressReserve are both ShapeTextView. An argument out of order compiles
     * yet binds the wrong view.
     */
    public CompressDetailsBinding(RelativeLayout rootView, ShapeTextView compressDelete,
                                  NoPaddingTextView qualityText, ShapeTextView compressReserve,
                                  AppCompatImageView goBack, AppCompatImageView pauseOverlay, AppCompatImageView playButton,
                                  AppCompatTextView currentTimeText, AppCompatCheckBox select, LinearLayout selectLayout,
                                  AppCompatImageView thumb, AppCompatTextView totalDuration,
                                  AppCompatSeekBar seekBar, SafeTextureView videoView) {
        this.rootView = rootView;
        this.compressDelete = compressDelete;
        this.qualityText = qualityText;
        this.compressReserve = compressReserve;
        this.goBack = goBack;
        this.pauseOverlay = pauseOverlay;
        this.playButton = playButton;
        this.currentTimeText = currentTimeText;
        this.select = select;
        this.selectLayout = selectLayout;
        this.thumb = thumb;
        this.totalDuration = totalDuration;
        this.seekBar = seekBar;
        this.videoView = videoView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
