/*
 * Keeps the compress details page's player controls in step with VideoPlayer events for
 * CompressVideoDetailsActivity. Start fits the video view to the screen and hides the thumbnail
 * and pause overlay. Resume hides the overlay, while pause, completion and error show it. Progress
 * moves the time label and seek bar. Playing states put ic_video_play on the button and stopped
 * states put ic_pause_video, and every callback except progress logs under the activity's TAG.
 */
package com.fentalix.universal.safe.ui.videocompress;

import player.VideoPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.fentalix.universal.safe.R;

import app.binding.CompressDetailsBinding;
import util.ViewFinder;
import util.Logger;

public final class VideoPlayerListener implements VideoPlayer.PlayerListener {
    /**
     * Its binding is cast to CompressDetailsBinding in each callback.
     */
    public final CompressVideoDetailsActivity activity;

    @Override
    public final void onPlayResume(VideoPlayer videoPlayer) {
        ((CompressDetailsBinding) this.activity.binding).pauseOverlay.setVisibility(View.GONE);
        ((CompressDetailsBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_video_play);
        Logger.log(this.activity.TAG, "onPlayResume", videoPlayer);
    }

    @Override
    public final void onProgress(int position, int duration) {
        ((CompressDetailsBinding) this.activity.binding).currentTimeText.setText(ViewFinder.formatTime(position));
        ((CompressDetailsBinding) this.activity.binding).seekBar.setProgress(position);
    }

    @Override
    public final void onPlayStart(VideoPlayer videoPlayer) {
        Logger.log(this.activity.TAG, "onPlayStart", videoPlayer);
        CompressVideoDetailsActivity activity = this.activity;
        View videoView = ((CompressDetailsBinding) activity.binding).videoView;
        int width = videoPlayer.getVideoWidth();
        int height = videoPlayer.getVideoHeight();
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        // Display metrics give the full screen size, not the size of the parent.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Fit the video to the screen width keeping its aspect ratio; fill the parent when it gets too tall
        if (height > 0 && width > 0) {
            params.width = screenWidth;
            // Integer math multiplies first, then truncates. A 1920x1080 clip on a 1080 px wide
            // screen gets 1080*1080/1920 = 607. A 1080x1920 clip gives 1920, which reaches a
            // 1920 px screen height, so the height becomes MATCH_PARENT.
            params.height = height * screenWidth / width;
            if (params.height >= screenHeight) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else if (height <= width) {
            params.width = width;
            params.height = height;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Reassigning the params makes the view lay out again with the new size.
        videoView.setLayoutParams(params);
        ((CompressDetailsBinding) this.activity.binding).thumb.setVisibility(View.GONE);
        ((CompressDetailsBinding) this.activity.binding).pauseOverlay.setVisibility(View.GONE);
        ((CompressDetailsBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_video_play);
    }

    @Override
    public final void onPlayError(VideoPlayer videoPlayer, int code, String message) {
        // Errors leave the video view size unchanged and only show the stopped state.
        Logger.log(this.activity.TAG, "onPlayError", videoPlayer, code, message);
        ((CompressDetailsBinding) this.activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((CompressDetailsBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
    }

    @Override
    public final void onPlayComplete(VideoPlayer videoPlayer) {
        ((CompressDetailsBinding) this.activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((CompressDetailsBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
        Logger.log(this.activity.TAG, "onPlayComplete", videoPlayer);
    }

    @Override
    public final void onPlayPause(VideoPlayer videoPlayer) {
        ((CompressDetailsBinding) this.activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((CompressDetailsBinding) this.activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
        Logger.log(this.activity.TAG, "onPlayPause", videoPlayer);
    }

    public VideoPlayerListener(CompressVideoDetailsActivity activity) {
        this.activity = activity;
    }
}
