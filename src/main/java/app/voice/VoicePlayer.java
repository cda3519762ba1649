/*
 * Holds the one shared playback state for clips: the ExoPlayer, the animated icon of the clip
 * playing and its list position. release tears all three down.
 */
package app.voice;

import com.google.android.exoplayer2.ExoPlayer;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.animpage.CkLottie;

public final class VoicePlayer {
    public static volatile VoicePlayer instance;
    public ExoPlayer player;
    public CkLottie animView;
    public int playingPosition = -1; // -1 while nothing is playing

    public static VoicePlayer getInstance() {
        synchronized (VoicePlayer.class) {
            if (instance == null) {
                synchronized (VoicePlayer.class) {
                    instance = new VoicePlayer();
                }
            }
            return instance;
        }
    }

    /**
     * Each part is checked for null, so calling release when nothing plays only resets
     * playingPosition. The icon is stopped and given back the static voice drawable before the
     * reference is dropped.
     */
    public void release() {
        if (this.animView != null) {
            if (this.animView.animator != null && this.animView.animator.isRunning()) {
                this.animView.animator.cancel();
            }
            this.animView.setBackground(R.drawable.wechat_voice);
            this.animView = null;
        }
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        this.playingPosition = -1;
    }
}
