/*
 * Releases the MediaPlayer as soon as playback completes, then logs the completion under the
 * MantraViewModel tag.
 */
package app.mantra.player;

import android.media.MediaPlayer;
import android.util.Log;

public final class GhantiCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        Log.d("MantraViewModel", "Ghanti playback completed");
    }
}
