/*
 * Mirrors VideoPlayer callbacks onto a MediumVideoActivity's views. Pause, error and completion
 * show the paused overlay with the ic_pause_video icon, while start and resume hide it and show
 * ic_video_play. Progress callbacks write the formatted time and move the progress bar. On start
 * the video view is also resized from the video and screen sizes, and the cover is hidden. Every
 * callback casts activity.binding to ActivityMediumVideoBinding, so the activity's binding must be
 * of that type before the player reports anything.
 */
package com.fentalix.universal.safe.ui.picture;

import player.VideoPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.fentalix.universal.safe.R;

import app.binding.ActivityMediumVideoBinding;
import util.Logger;
import util.ViewFinder;

/**
 * 视频播放监听
 */

public final class MediumVideoPlayListener implements VideoPlayer.PlayerListener {

    /**
     * Source of the binding, the log tag and the display metrics; every callback reads it.
     */
    public final MediumVideoActivity activity;

    public MediumVideoPlayListener(MediumVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayResume(VideoPlayer player) {
        ((ActivityMediumVideoBinding) activity.binding).pausedOverlay.setVisibility(View.GONE);
        ((ActivityMediumVideoBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_video_play);
        Logger.log(activity.tag, "onPlayResume", player);
    }

    @Override
    public final void onProgress(int progress, int totalDuration) {
        ((ActivityMediumVideoBinding) activity.binding).progressText.setText(ViewFinder.formatTime(progress));

        // totalDuration is only logged; it is never applied to the bar, which receives the same
        // raw progress value as the time text.
        Logger.log(activity.tag, "onProgress", "totalDuration" + totalDuration);
        ((ActivityMediumVideoBinding) activity.binding).progressBar.setProgress(progress);
    }

    @Override
    public final void onPlayStart(VideoPlayer player) {
        Logger.log(activity.tag, "onPlayStart", player);

        // Only the video view is resized; the cover and the overlay are just shown or hidden
        // below.
        final View videoView = ((ActivityMediumVideoBinding) activity.binding).videoView;

        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Width fills the screen and height keeps the ratio. A 1920x1080 video on a 1080-wide
        // screen gets 1080*1080/1920 = 607. A 1080x1920 one gives 1920, which is at least a
        // 1920 px screen height, so it falls back to MATCH_PARENT.
        if (videoHeight > 0 && videoWidth > 0) {
            // 宽度铺满屏幕，高度按视频比例计算
            layoutParams.width = screenWidth;
            // The multiplication comes first so integer division keeps precision: dividing first
            // would give 1080 / 1920 = 0 and a zero-height view.
            layoutParams.height = videoHeight * screenWidth / videoWidth;
            if (layoutParams.height >= screenHeight) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            // Reached when either dimension is 0 or negative. When height does not exceed width,
            // the raw values are applied unchanged; otherwise the view fills its parent. For
            // example, width 0 and height 720 gives MATCH_PARENT both ways.
            if (videoHeight <= videoWidth) {
                layoutParams.width = videoWidth;
                layoutParams.height = videoHeight;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        // Setting the params again is what makes the view lay itself out at the new size; changing
        // the fields alone is not applied.
        videoView.setLayoutParams(layoutParams);

        ((ActivityMediumVideoBinding) activity.binding).coverView.setVisibility(View.GONE);
        ((ActivityMediumVideoBinding) activity.binding).pausedOverlay.setVisibility(View.GONE);
        ((ActivityMediumVideoBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_video_play);
    }

    @Override
    public final void onPlayError(VideoPlayer player, int position, String des) {
        // Errors leave the screen looking the same as a pause or a completed playback.
        Logger.log(activity.tag, "onPlayError", player, position, des);

        ((ActivityMediumVideoBinding) activity.binding).pausedOverlay.setVisibility(View.VISIBLE);
        ((ActivityMediumVideoBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
    }

    @Override
    public final void onPlayComplete(VideoPlayer player) {
        ((ActivityMediumVideoBinding) activity.binding).pausedOverlay.setVisibility(View.VISIBLE);
        ((ActivityMediumVideoBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
        Logger.log(activity.tag, "onPlayComplete", player);
    }

    @Override
    public final void onPlayPause(VideoPlayer player) {
        ((ActivityMediumVideoBinding) activity.binding).pausedOverlay.setVisibility(View.VISIBLE);
        ((ActivityMediumVideoBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
        Logger.log(activity.tag, "onPlayPause", player);
    }
}
