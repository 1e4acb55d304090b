package app.dfile.viewer;

import android.media.MediaPlayer;

/**
 * Forwards every completion to the callback. The finished player is not passed on.
 */
public final class PlaybackEndCallback implements MediaPlayer.OnCompletionListener {
    public final A9.a_2 callback;

    public PlaybackEndCallback(A9.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.callback.b();
    }
}
