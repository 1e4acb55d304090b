/*
 * Forwards every MediaPlayer completion to a stored Kotlin function, without looking at which
 * player finished or passing it along.
 */
package app.dfile.viewer;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackEndCallback implements MediaPlayer.OnCompletionListener {
    public final Function0<Unit> callback;

    public PlaybackEndCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.callback.invoke();
    }
}
