/*
 * Adds a rightward swipe gesture to a modifier. Horizontal drags move the content by the dragged
 * distance with animation, and mark it revealed once past a fifth of the threshold. Drag start
 * clears the offset through SwipeResetLambda. Drag stop hands off to SwipeDismissLambda, which
 * calls onSwipe when past that same fifth and then resets the offset, position and revealed state.
 */
package app.chat.media

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

class SwipeGestureModifier(
    private val disabled: Boolean,
    private val swipeThreshold: Float,
    private val revealedState: MutableState<Boolean>,
    private val onSwipe: () -> Unit,
) {

    @Composable
    public operator fun invoke(
        modifier: Modifier,
    ): Modifier {
        // When disabled, the modifier comes back unchanged, with no drag handling and no offset.
        if (disabled) return modifier
        val density = LocalDensity.current
        val offsetState = remember { mutableStateOf(0f) }
        val swipeState = remember { mutableStateOf(0.dp) }

        // Animates toward swipeState, so the reset to 0dp on drag stop slides the content back
        // instead of jumping.
        val animatedOffset = animateDpAsState(targetValue = swipeState.value)

        val dragState = rememberDraggableState { delta ->
            offsetState.value += delta
            // Leftward drags clamp to 0, so the content never moves left.
            val distance = maxOf(0f, offsetState.value)
            swipeState.value = with(density) { distance.toDp() }
            // With a threshold of 100, a 30dp drag sets revealed to true and a 15dp drag sets it
            // to false; distances are compared in dp, not pixels.
            revealedState.value = with(density) { distance.toDp().value } > swipeThreshold * 0.2f
        }

        val resetLambda = SwipeResetLambda(offsetState)
        val dismissLambda = SwipeDismissLambda(density, swipeThreshold, onSwipe, revealedState, swipeState, offsetState)

        return modifier
            .draggable(
                state = dragState,
                orientation = Orientation.Horizontal,
                onDragStarted = { resetLambda.invoke(this, it) },
                onDragStopped = { dismissLambda.invoke(this, it) }
            )
            .offset(x = animatedOffset.value)
    }
}
