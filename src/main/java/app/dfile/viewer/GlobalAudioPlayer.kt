/*
 * Holds one MediaPlayer for the whole app and tracks which ImageViewerState currently owns it as
 * head. load switches the player to a new source only when the viewer id changes; otherwise it
 * just rebinds the state. play starts playback, applies the state's speed, and every 200 ms on the
 * main thread copies position and duration into the head state. When that state becomes invisible
 * the loop ends, and the time spent playing is reported on an IO coroutine. A completion listener
 * built from this object is attached once, at init.
 */
package app.dfile.viewer

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import app.repo.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GlobalAudioPlayer {
    //this is used so that we can init a single music player for the entire app
    @JvmField var player: MediaPlayer = MediaPlayer()

    var head: ImageViewerState? = null

    init {
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        player.setOnCompletionListener(PlayerCompletionListener(this))
    }

    fun load(
        context: Context,
        state: ImageViewerState,
        uri: Uri
    ) {

        // When the viewer id is the same, the prepared source and position are kept and only the
        // state object is replaced.
        if (this.head?.viewerId == state.viewerId) {
            this.head = state
        } else {
            player.reset()
            // Hides the previous owner, which ends its polling loop in play and sends its report.
            this.head?.visible?.value = false
            this.head = state
            player.setDataSource(context, uri)
            player.prepare()
            // Resumes from the offset saved in the new state, in milliseconds.
            player.seekTo(state.offset.value)
            player.isLooping = this.head?.dirty ?: false
        }
    }

    fun play(

    ) {
        player.start()
        // Set the speed
        val speed = this.head?.scale?.value?.toFloat()
        if (speed != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.playbackParams = player.playbackParams.setSpeed(speed) // e.g., 1.5f for 1.5x, 0.5f for half speed
        }
        if (head?.visible?.value == false) {
            head?.visible?.value = true
            var timeElapsed: Long = 0
            var lastTime: Long = 0
            lastTime = System.currentTimeMillis()
            val head2 = head
            CoroutineScope(
                Dispatchers.Main
            ).launch {
                while (head2 != null && head2.visible.value) {
                    // A looping track that starts over has finished one play; onDismiss runs then
                    // (the mantra queue moves on), not on every tick.
                    val finished = player.currentPosition < head2.offset.value
                    head2.offset.value = player.currentPosition
                    head2.maxSize = player.duration
                    if (finished) head2.onDismiss()
                    delay(200)
                    val current = System.currentTimeMillis()
                    // Adds only wall-clock intervals while the player is actually playing, so
                    // paused time is not counted.
                    if (current - lastTime > 0 && player.isPlaying) {
                        timeElapsed += current - lastTime
                    }
                    lastTime = current
                }

                // report how long the file was actually playing
                val filename = head2?.viewerId ?: ""
                val elapsed = timeElapsed / 1000.0
                // Falls back to 1000 ms, which gives a total of 1.0 when there is no head.
                val total = (head2?.maxSize?.toDouble() ?: 1.0) / 1000.0
                val uid = UserRepository.getCurrentUser()?._id
                CoroutineScope(Dispatchers.IO).launch {
                    TimeSendCoroutine(uid, filename, elapsed, total).invokeSuspend()
                }
                timeElapsed = 0
            }
        }
    }


}
