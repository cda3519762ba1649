/*
 * One shared ExoPlayer slot. play always releases the previous player first, so at most one player
 * exists at a time and starting playback elsewhere stops the old one. Between release and the next
 * play, player and listener are both null.
 */
package viewer;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/** The one player of the preview pages: the page playing now holds it and its listener. */
public final class MediaPlayerHolder {
    private static final MediaPlayerHolder INSTANCE = new MediaPlayerHolder();
    public ExoPlayer player;
    public Player.Listener listener;

    public static MediaPlayerHolder getInstance() {
        return INSTANCE;
    }

    /** Stops what plays and plays path, on the texture view for a video (null for sound). */
    public final void play(Context context, String path, TextureView textureView, Player.Listener listener) {
        // Clears the old player and listener before the fields are overwritten, so the old player
        // is never leaked.
        release();
        player = new ExoPlayer.Builder(context).build();
        if (textureView != null) {
            player.setVideoTextureView(textureView);
        }
        this.listener = listener;
        player.addListener(listener);
        player.setMediaItem(MediaItem.fromUri(path));
        player.setPlayWhenReady(true);
        // playWhenReady is set before prepare, so playback starts as soon as the media is ready
        // without a separate play call.
        player.prepare();
    }

    public final void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        listener = null;
    }
}
