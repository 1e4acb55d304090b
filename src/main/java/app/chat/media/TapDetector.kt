/*
 * Reports each completed tap's release position to onTap and signals the shared tapState, setting
 * released on cancellation or awaiting on a tap before unlocking its gestureMutex. A fresh
 * awaitRelease waiter starts at every gesture.
 */
package app.chat.media

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun PointerInputScope.detectTap(
    onTap: (Offset) -> Unit,
    tapState: PressGestureScope
) {
    // The launch calls below resolve to this scope, so they run beside the gesture loop without
    // blocking it.
    coroutineScope {
        awaitEachGesture {
            launch {
                tapState.awaitRelease()
            }
            awaitFirstDown()
            // Null means cancellation, such as the pointer being consumed by another handler.
            val up = waitForUpOrCancellation(PointerEventPass.Main)
            if (up == null) {
                // Gesture was cancelled before the pointer went up
                launch {
                    tapState.released = true
                    tapState.gestureMutex.unlock()
                }
            } else {
                launch {
                    tapState.awaiting = true
                    tapState.gestureMutex.unlock()
                }
                onTap(up.position)
            }
        }
    }
}
