/*
 * Holds a message, a width and an enabled flag, and draws them as one MessageRow.
 */
package app.chat.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class BoxContent(
    private val message: MessageActions,
    private val width: Dp,
    private val enabled: Boolean
) {
    @Composable
    fun content() {
        MessageRow(message, maxWidth = width, enabled = enabled)
    }
}
