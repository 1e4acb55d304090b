/*
 * Lays out one swipe-to-reply message. A reply icon slides in from the left edge while the shared
 * visible state is true, and SwipeToReply wraps the message row drawn by BoxContent. The same
 * state object drives the icon and is handed to SwipeToReply.
 */
package app.chat.media

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ConstrainedContent(
    private val message: MessageActions,
    private val visible: MutableState<Boolean>,
    private val enabled: Boolean
) {
    @Composable
    fun BoxWithConstraintsScope.content() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            // Reading the value here makes this Box recompose whenever visible changes.
            val v = visible.value
            AnimatedVisibility(
                visible = v,
                enter = slideInHorizontally { -it },
                exit = slideOutHorizontally { -it }
            ) {
                Icon(Icons.AutoMirrored.Filled.Reply, contentDescription = null)
            }
        }
        // The width is captured once, on first composition.
        val width = remember { maxWidth }
        SwipeToReply(message = message, maxWidth = width, visible = visible, enabled = enabled) {
            BoxContent(message, width, enabled).content()
        }
    }
}
