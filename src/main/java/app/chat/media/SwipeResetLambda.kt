/*
 * Clears the accumulated horizontal drag offset when a drag starts, so each gesture measures its
 * distance from zero.
 */
package app.chat.media

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class SwipeResetLambda(
    private val swipeOffset: MutableState<Float>,
) {
    suspend operator fun invoke(scope: CoroutineScope, offset: Offset) {
        swipeOffset.value = 0f
    }
}
