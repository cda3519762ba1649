/*
 * Keeps VideoPlayActivity's playback controls in step with VideoPlayer events. Start sizes the
 * video view to the screen and hides the thumbnail and pause overlay. Resume hides the overlay,
 * while pause, completion and error show it. Progress updates the time label and seek bar. Running
 * states set ic_video_play on the button and stopped states set ic_pause_video, and every callback
 * logs under the activity's tag.
 */
package com.fentalix.universal.safe.ui.videocompress;

import player.VideoPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.fentalix.universal.safe.R;

import binding.VideoPlayBinding;
import util.ViewFinder;
import util.Logger;

public final class VideoPlayListener implements VideoPlayer.PlayerListener {
    /**
     * Supplies the binding and tag that every callback uses, and its binding must be a
     * VideoPlayBinding.
     */
    public final VideoPlayActivity activity;

    @Override
    public final void onPlayResume(VideoPlayer videoPlayer) {
        ((VideoPlayBinding) this.activity.binding).pauseOverlay.setVisibility(View.GONE);
        ((VideoPlayBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_video_play);
        Logger.log(this.activity.tag, "onPlayResume", videoPlayer);
    }

    public VideoPlayListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int position, int duration) {
        ((VideoPlayBinding) this.activity.binding).currentTimeText.setText(ViewFinder.formatTime(position));
        // The total duration is only logged, never applied to the seek bar here.
        Logger.log(this.activity.tag, "onProgress", "totalDuration" + duration);
        ((VideoPlayBinding) this.activity.binding).seekBar.setProgress(position);
    }

    @Override
    public final void onPlayStart(VideoPlayer videoPlayer) {
        Logger.log(this.activity.tag, "onPlayStart", videoPlayer);
        VideoPlayActivity activity = this.activity;
        View videoView = ((VideoPlayBinding) activity.binding).videoView;
        int width = videoPlayer.getVideoWidth();
        int height = videoPlayer.getVideoHeight();
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        // These are pixel sizes of the whole display, not of the parent view.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Fit the video to the screen width keeping its aspect ratio; fill the parent when it gets too tall
        if (height > 0 && width > 0) {
            params.width = screenWidth;
            // For example, a 1280x720 clip on a 720 px wide screen gets 720*720/1280 = 405. A
            // 720x1280 clip gives 1280, which reaches a 1280 px screen height, so the height
            // becomes MATCH_PARENT.
            params.height = height * screenWidth / width;
            if (params.height >= screenHeight) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else if (height <= width) {
            params.width = width;
            params.height = height;
        } else {
            // A non-positive width with a positive height, such as 0x720, fills the parent.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Assigning the params again asks the view to lay out at the new size.
        videoView.setLayoutParams(params);
        ((VideoPlayBinding) this.activity.binding).thumb.setVisibility(View.GONE);
        ((VideoPlayBinding) this.activity.binding).pauseOverlay.setVisibility(View.GONE);
        ((VideoPlayBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_video_play);
    }

    @Override
    public final void onPlayError(VideoPlayer videoPlayer, int code, String message) {
        Logger.log(this.activity.tag, "onPlayError", videoPlayer, code, message);

        ((VideoPlayBinding) this.activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((VideoPlayBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
    }

    @Override
    public final void onPlayComplete(VideoPlayer videoPlayer) {
        ((VideoPlayBinding) this.activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((VideoPlayBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
        Logger.log(this.activity.tag, "onPlayComplete", videoPlayer);
    }

    @Override
    public final void onPlayPause(VideoPlayer videoPlayer) {
        ((VideoPlayBinding) this.activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((VideoPlayBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
        Logger.log(this.activity.tag, "onPlayPause", videoPlayer);
    }
}
