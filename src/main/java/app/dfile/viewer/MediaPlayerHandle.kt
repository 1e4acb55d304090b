/*
 * Disposable-effect result whose dispose() stops the player and then releases it; the player is
 * unusable afterwards.
 */
package app.dfile.viewer

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

class MediaPlayerHandle(
    player: MediaPlayer,
) : DisposableEffectResult {
    private val player: MediaPlayer = player

    override fun dispose() {
        player.stop()
        player.release()
    }
}
