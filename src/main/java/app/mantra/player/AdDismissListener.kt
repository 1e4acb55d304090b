/*
 * On disposal of a Compose effect, marks the shared player view model stopped, but only if it was
 * playing.
 */
package app.mantra.player

import androidx.compose.runtime.DisposableEffectResult

class AdDismissListener : DisposableEffectResult {
    override fun dispose() {
        val viewModel = MantraPlayerViewModel.instance
        val wasPlaying = viewModel.isPlaying()
        if (wasPlaying) {
            viewModel.isStopped.value = true
        }
    }
}
