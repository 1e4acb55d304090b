/*
 * Runs a short animated zoom on a coroutine. While zoom stays enabled, it applies up to 30 scaling
 * steps through ZoomableComposables.applyZoomAndPan, with a 5 ms delay after each step, and then
 * turns zoom off. Every step uses the same packed offset, taken from the latest press release
 * position.
 */
package app.dfile.viewer

import N0.i0_2
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import g1.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZoomFlingLauncher(
    val scope: CoroutineScope,
    val zoomEnabled: MutableState<Boolean>,
    val scrollState : i0_2,
    val interactions: State<Interaction?>,
    val pivotOffsetX: Float,
    val pivotOffsetY: Float,
    val transform: MutableState<b_2>) {
  fun run() {
        // Nothing is launched if zoom is already off when run is called.
        if (zoomEnabled.value) {
            val scrollDirection = scrollState.j()
            // Falls back to 0L when the latest interaction is not a release or carries no
            // position.
            val offset = (interactions.value as? PressInteraction.Release)?.press?.pressPosition?.packedValue ?: 0L
            scope.launch {
                // Thirty steps with 5 ms delays take at least 150 ms. Clearing zoomEnabled
                // elsewhere stops the loop at the next step.
                for (x in 1..30) {
                    if (!zoomEnabled.value) { break }
                    // Zoom in below 2x, zoom out otherwise
                    val scale: Float = if (scrollDirection < 2.0F) 1.03F else 0.95F
                    ZoomableComposables.applyZoomAndPan(pivotOffsetX, pivotOffsetY, scrollState, transform , offset, scale, 0L)
                    delay(5)
                }
                // This is reached whether the loop ran all 30 steps or broke early, so zoom ends
                // disabled either way.
                zoomEnabled.value = false
            }
        }

    }
}
