/*
 * Reacts to player events on the video screen by updating its binding. On start it sizes the video
 * view from the video's dimensions and the screen, and hides the thumbnail and pause overlay.
 * Pause, completion and errors show the overlay with the ic_pause_video icon, while start and
 * resume hide it and show ic_video_play. Progress ticks update the elapsed time text and the seek
 * bar.
 */
package app.ui.largefile;

import player.VideoPlayer;
import android.view.View;
import android.view.ViewGroup;


import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.large.LargeVideoPlayActivity;

import binding.VideoPlayBinding;
import util.Logger;
import util.ViewFinder;

public final class LargeVideoPlayListener implements VideoPlayer.PlayerListener{

    public final LargeVideoPlayActivity activity;



    @Override
    public void onPlayStart(VideoPlayer player) {

        Logger.log(activity.tag, "onPlayStart", player);

        View videoView = ((VideoPlayBinding) activity.binding).videoView;

        // Width and height as the player reports them; a value of 0 or less in either sends the
        // code to the else branch.
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        if(videoHeight > 0 && videoWidth > 0) {
            layoutParams.width = screenWidth;
            // Fills the screen width and keeps the aspect ratio using integer division: a video
            // 1920 wide and 1080 high on a screen 1080 wide gets 1080 * 1080 / 1920 = 607 px.
            layoutParams.height = videoHeight * screenWidth / videoWidth;
            // Compared with the screen height: a 1080x1920 video scales to 1920, which fills a
            // 1920 px tall screen, so only a video too tall for the screen fills the parent.
            if (layoutParams.height >= screenHeight) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            // Reached when either dimension is 0 or less. If the height is at most the width, the
            // raw values are used, so both 0 gives a 0 by 0 layout; a positive height with a width
            // of 0 or less fills the parent.
            if(videoHeight <= videoWidth) {
                layoutParams.width = videoWidth;
                layoutParams.height = videoHeight;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        // The params object is changed in place, so it has to be set again for the view to lay out
        // at the new size.
        videoView.setLayoutParams(layoutParams);
        ((VideoPlayBinding) activity.binding).thumb.setVisibility(View.GONE);
        ((VideoPlayBinding) activity.binding).pauseOverlay.setVisibility(View.GONE);
        ((VideoPlayBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_video_play);

    }

    @Override
    public void onPlayResume(VideoPlayer player) {

        ((VideoPlayBinding) activity.binding).pauseOverlay.setVisibility(View.GONE);
        ((VideoPlayBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_video_play);
        Logger.log(activity.tag, "onPlayResume", player);

    }

    @Override
    public void onPlayPause(VideoPlayer player) {

        ((VideoPlayBinding) activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((VideoPlayBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
        Logger.log(activity.tag, "onPlayPause", player);

    }

    @Override
    public void onPlayComplete(VideoPlayer player) {

        ((VideoPlayBinding) activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((VideoPlayBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
        Logger.log(activity.tag, "onPlayComplete", player);

    }

    @Override
    public void onPlayError(VideoPlayer player, int what, String extra) {

        Logger.log(activity.tag, "onPlayError", player, what, extra);

        ((VideoPlayBinding) activity.binding).pauseOverlay.setVisibility(View.VISIBLE);
        ((VideoPlayBinding) activity.binding).playButton.setImageResource(R.mipmap.ic_pause_video);
    }

    /**
     * The max is set before the progress on every tick, because a ProgressBar clamps progress to
     * its current max.
     */
    @Override
    public void onProgress(int currentDuration, int totalDuration) {

        ((VideoPlayBinding) activity.binding).currentTimeText.setText(ViewFinder.formatTime(currentDuration));
        Logger.log(activity.tag, "onProgress", "totalDuration" + totalDuration);
        ((VideoPlayBinding) activity.binding).seekBar.setMax(totalDuration);
        ((VideoPlayBinding) activity.binding).seekBar.setProgress(currentDuration);
    }

    public LargeVideoPlayListener(LargeVideoPlayActivity activity) {
        this.activity = activity;
    }
}
