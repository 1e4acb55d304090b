package app.chat

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

/** When the keyboard was last shown (ms); zero once the chat has hidden it. */
var lastShown = 0L

class KeyboardHideCallback(val context: Context) : DisposableEffectResult {
    /**
     * Disposal hides the soft keyboard and resets lastShown to zero.
     */
    override fun dispose() {
        hideKeyboard(context)

        lastShown = 0L
    }
}
