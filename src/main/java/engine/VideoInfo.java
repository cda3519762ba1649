package engine;

import android.view.TextureView;

import player.VideoPlayer;

/**
 * The player the video screens create: a VideoPlayer on their TextureView, which the player
 * listeners read the video's size from.
 */
public class VideoInfo extends VideoPlayer {

    public VideoInfo(TextureView textureView) {
        super(textureView);
    }
}
