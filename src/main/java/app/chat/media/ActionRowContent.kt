/*
 * Lays out a full-width action row with two slots stacked in one Box, so they overlap rather than
 * share width: the left action is vertically centred at the start, and the right action is pinned
 * to the bottom-end corner.
 */
package app.chat.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.media.MessageActions

@Composable
fun ActionRowContent( state: MessageActions, leftAction : @Composable () -> Unit, rightAction : @Composable () -> Unit) {

    Box( modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {

        // Top padding drops to zero when state.isCompact() returns true, which pulls the left
        // action up in compact rows.
        Box( modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = if (state.isCompact()) 0.dp else 8.dp, end = 12.dp, bottom = 8.dp), contentAlignment = Alignment.CenterStart ) {


            leftAction.invoke()

        }
        Box( modifier = Modifier.padding( end = 12.dp, bottom = 4.dp) , contentAlignment = Alignment.BottomEnd) {

            rightAction.invoke()

        }

    }
}
