/*
 * Configures a MediaPlayer for music, attaches a completion listener wrapping onCompletion, then
 * prepares and starts it.
 */
package app.dfile.viewer

import android.media.AudioAttributes
import android.media.MediaPlayer
import kotlin.math.ln

class AudioPlayerSetup(
    private val player: MediaPlayer,
    private val onCompletion: () -> Unit,
) {
    fun invokeSuspend() {
        val t = 100.0
        val volume = (1 - ln(100 - t) / ln(100.0)).toFloat()
        player.setVolume(volume, volume)
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        player.setOnCompletionListener(PlaybackEndCallback(onCompletion))
        // prepare() is synchronous and needs a data source already set; start() runs only after it
        // returns.
        player.prepare()
        player.start()
    }
}
