package app.chat.media

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SwipeDismissLambda(
    val density: Density,
    private val threshold: Float,
    private val onSwipe: () -> Unit,
    private val revealed: MutableState<Boolean>,
    private val swipeState: MutableState<Dp>,
    private val offsetState: MutableState<Float>,
) {
    var dragOffset: Float = 0f

    suspend operator fun invoke(
        scope: Any?,
        delta: Float,
    ) {
        // When called from onDragStopped, delta is the release velocity in pixels per second, not
        // a drag distance.
        dragOffset = offsetState.value
        // Negative values clamp to zero, so a leftward drag never triggers.
        val distance = maxOf(0f, dragOffset)
        // The swipe triggers once the drag distance exceeds a fifth of the threshold
        if (with(density) { distance.toDp().value } > threshold * 0.2f) {
            onSwipe()
        }
        // All three states are reset whether or not the swipe fired, so the row always returns to
        // rest.
        swipeState.value = 0.dp
        offsetState.value = 0f
        revealed.value = false
    }
}
