/*
 * Each invokeSuspend call writes 96 dp into the shared mic size state.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class MicAnimationStep(
    private val micState: MutableState<Dp>

) {
    fun invokeSuspend() {
        val nextState = 96.dp
        micState.value = nextState
    }
}
