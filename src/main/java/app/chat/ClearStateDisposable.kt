package app.chat

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

// Clears the state when the effect is disposed.
class ClearStateDisposable(val state: MutableState<Any?>) : DisposableEffectResult {
    /**
     * This runs when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        state.value = null
    }
}
