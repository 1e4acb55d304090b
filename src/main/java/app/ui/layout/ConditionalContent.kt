package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableContentHost

/**
 * Shows content only while the slot is active.
 */
class ConditionalContent(
    private val visibleState: MeasureNodeLambda.SlotState,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // While inactive, content is deactivated but kept for reuse.
        ReusableContentHost(visibleState.active.value) {
            content()
        }
    }
}
