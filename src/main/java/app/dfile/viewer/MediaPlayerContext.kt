/*
 * Wraps one MediaPlayer and mirrors its progress into Compose state that the UI reads. load
 * prepares a source and sets duration, volume, aspect ratio and looping. play starts playback,
 * publishes this instance through the shared currentPlayer and starts a 200 ms polling coroutine.
 * The completion listener rewinds the player and clears the playing flag unless looping is set.
 */
package app.dfile.viewer

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MediaPlayerContext {

    val player = MediaPlayer()
    private var playJob: Job? = null

    /**
     * Read by load for setLooping and again on completion, so set it before load for the two to
     * agree.
     */
    var looping = false
    var stopRequested = false
    var soundOn = true
    var registered = true


    /**
     * Each call cancels the previous tracking job first, so only one loop writes the position
     * states at a time.
     */
    fun play() {
        player.start()
        if (registered) {
            currentPlayer.value = this
        }
        playJob?.cancel()
        playJob = CoroutineScope(Dispatchers.Main).launch {
            trackPosition(player)
        }
    }

    private suspend fun trackPosition(player: MediaPlayer) {
        var lastTime = System.currentTimeMillis()
        // stopRequested is never cleared here, so once set it also ends loops started by later
        // play calls.
        while (player.isPlaying && !stopRequested) {
            playingState.value = true
            positionState.intValue = player.currentPosition
            delay(200)
            // Adds real time since the previous pass, about 200 ms per round, so paused time is
            // not counted.
            elapsedClock.longValue += System.currentTimeMillis() - lastTime
            lastTime = System.currentTimeMillis()
        }

        playingState.value = false

    }

    init {
        // Listeners fire only after construction, so the state fields declared below this block
        // are set by then.
        player.setOnCompletionListener {
            // Rewind shortly after completion; stop unless looping
            CoroutineScope(Dispatchers.Main).launch {
                delay(50)
                player.seekTo(0)
                if (!looping) {
                    // Clears only playing; playingState is cleared by trackPosition when its loop
                    // sees the player stopped.
                    isPlaying = false
                }
            }
        }
        player.setOnVideoSizeChangedListener(VideoSizeListener(this))
    }

    /**
     * playingState follows the tracking loop, while playing is set through isPlaying by callers
     * and on completion, so the two can differ.
     */
    val playingState: MutableState<Boolean> = mutableStateOf(false)
    val positionState: MutableIntState = mutableIntStateOf(0)
    val elapsedClock: MutableLongState = mutableLongStateOf(0)
    val playing: MutableState<Boolean> = mutableStateOf(false)
    val durationState: MutableIntState = mutableIntStateOf(0)
    val aspectRatio: MutableFloatState = mutableFloatStateOf(1f)

    var isPlaying: Boolean
        get() = playing.value
        set(value) {
            playing.value = value
        }

    companion object {
        /**
         * Shared by all instances and holds the last registered instance that was started.
         */
        val currentPlayer: MutableState<MediaPlayerContext?> = mutableStateOf(null)
    }


    fun load(context: Context, uri: Uri) {
        try {
            aspectRatio.floatValue = 1f
            player.setDataSource(context, uri)
            player.prepare()
            val duration = player.duration
            durationState.intValue = duration
            if(soundOn) {
                player.setVolume(1f, 1f)
            } else {
                player.setVolume(0f, 0f)
            }

            if (player.videoWidth > 0 && player.videoHeight > 0) {
                // A 1920x1080 video gives about 1.778, while audio-only sources keep the 1f set at
                // the top.
                aspectRatio.floatValue = player.videoWidth.toFloat() / player.videoHeight.toFloat()
            }
            elapsedClock.longValue = 0
            player.isLooping = looping
        } catch (e: Exception) {
            // Failures are logged and swallowed, and states set before the failing step keep their
            // new values.
            Log.e("MediaPlayerContext", "Error in loading", e)
        }
    }
}
