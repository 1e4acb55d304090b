package audio

import android.media.AudioManager
import android.util.Log

/**
 * The listener of the audio focus MainActivity requests at start; it records each focus change.
 */
class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        Log.d("AudioFocus", "Audio focus changed: $focusChange")
    }
}
