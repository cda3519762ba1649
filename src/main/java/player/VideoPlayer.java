/*
 * Drives one MediaPlayer for a TextureView. init listens for the view's surface, play creates or
 * resets the player and prepares the file asynchronously, and onPrepared starts playback and a
 * half-second progress loop on the main Looper. The prepared flag gates every call that touches
 * the player, so seek, pause and the getters do nothing or return 0 until preparation ends, and
 * again after an error or release. The surface can arrive before or after play, and each path
 * hands it to the player. After release, play builds a new player.
 */
package player;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video file with Android's MediaPlayer on a TextureView, reports the video's size,
 * position and duration, and is the player handed to PlayerListener.
 */
public class VideoPlayer implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface PlayerListener {
        void onPlayStart(VideoPlayer player);

        void onPlayResume(VideoPlayer player);

        void onPlayPause(VideoPlayer player);

        void onPlayComplete(VideoPlayer player);

        void onPlayError(VideoPlayer player, int what, String extra);

        void onProgress(int currentDuration, int totalDuration);
    }

    public final TextureView textureView;
    /**
     * Optional; every callback checks it for null first.
     */
    public PlayerListener playerListener;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public String path;
    /**
     * True from onPrepared until the next play, an error or release.
     */
    public boolean prepared;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reports progress, then posts itself again every 500 ms while playing, so the loop ends on
     * its own at pause or completion.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isPlaying()) {
                handler.postDelayed(this, 500L);
            }
        }
    };

    public VideoPlayer(TextureView textureView) {
        this.textureView = textureView;
    }

    /** Attaches to the TextureView; the surface is handed to the player once it exists. */
    public void init() {
        textureView.setSurfaceTextureListener(this);
        // Covers a texture that already exists when init runs, so the surface is made here rather
        // than waiting for the listener.
        if (textureView.isAvailable() && textureView.getSurfaceTexture() != null) {
            surface = new Surface(textureView.getSurfaceTexture());
        }
    }

    public void play(String path) {
        this.path = path;
        // Cleared first, so calls made while preparing find the player not ready.
        prepared = false;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            } else {
                // reset puts a reused player back in the idle state that setDataSource needs.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(path);
            // With no surface yet, onSurfaceTextureAvailable attaches it later.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // Returns at once; onPrepared or onError reports the outcome.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A setup failure is reported with what -1 and the exception message, and the player
            // stays unprepared.
            if (playerListener != null) {
                playerListener.onPlayError(this, -1, String.valueOf(e.getMessage()));
            }
        }
    }

    public void resume() {
        // Before onPrepared or after an error this does nothing.
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.start();
        if (playerListener != null) {
            playerListener.onPlayResume(this);
        }
        startProgress();
    }

    public void pause() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        // The player is only paused while playing, but the listener hears of the pause either way.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressTask);
        if (playerListener != null) {
            playerListener.onPlayPause(this);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    /** Reports the current position and the duration, both in milliseconds. */
    public void updateProgress() {
        if (playerListener != null && mediaPlayer != null && prepared) {
            // Both values are in milliseconds, as MediaPlayer reports them.
            playerListener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
        }
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getVideoWidth() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    public void release() {
        // Stops the progress loop first, so it cannot touch a released player.
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that a later play creates a fresh player.
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void startProgress() {
        // Removing before posting keeps exactly one loop running however often playback resumes.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Playback starts as soon as preparation ends, with no separate call.
        mp.start();
        if (playerListener != null) {
            playerListener.onPlayStart(this);
        }
        startProgress();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        // A last progress report shows the end position before the completion callback.
        updateProgress();
        if (playerListener != null) {
            playerListener.onPlayComplete(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressTask);
        // With prepared false, the other calls do nothing until play is called again.
        prepared = false;
        if (playerListener != null) {
            playerListener.onPlayError(this, what, String.valueOf(extra));
        }
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // after it.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface replaces any earlier one; the player gets it now if it exists, else play
        // attaches it.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            // The player is detached before the surface is released, so it no longer draws to it.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells TextureView it may release the SurfaceTexture now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
