/*
 * Draws a reply box with a small circular pill of message actions laid over its bottom-end corner;
 * the box is drawn first, so the pill sits on top.
 */
package app.chat.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.media.MessageActions
import app.database.ColorPalette

@Composable
fun SheetContent(replyBox: @Composable () -> Unit, replyState: MessageActions) {

    Box(contentAlignment = Alignment.BottomEnd) {

        replyBox.invoke()

        // The background comes after the 4dp padding, so that inset stays transparent; the inner
        // Box's padding keeps the action bar off the pill's edge.
        Box (
            modifier = Modifier
                .padding(end = 4.dp, bottom = 4.dp)
                .background(ColorPalette.Basics.actionBackground, CircleShape)
            ){
            Box (
                modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
            ) {

                MessageActionsBar(replyState, replyState.actions(), true)
            }
        }

    }
}
