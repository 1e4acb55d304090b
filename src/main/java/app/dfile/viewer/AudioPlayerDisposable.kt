/*
 * Stops and releases the wrapped MediaPlayer when the Compose DisposableEffect that returned it
 * leaves composition.
 */
package app.dfile.viewer

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

class AudioPlayerDisposable(val mediaPlayer: MediaPlayer) : DisposableEffectResult {
    override fun dispose() {
        mediaPlayer.stop()
        mediaPlayer.release()
    }
}
