/*
 * Draws one chat message as a MessageItem while keeping its own copy of the message. That copy is
 * updated when the parameter changes and cleared to null when this content leaves composition.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.chat.media.MessageItem
import app.database.ColorPalette
import com.dalriza.sanatan.data.GroupMessage

    @Composable
    fun AnimatedVisibilityScope.MessageVisibilityContent(viewModel: ChatScreen, message: GroupMessage) {
        val shownMessage = remember { mutableStateOf<GroupMessage?>(message) }

        shownMessage.value?.let { message ->
            MessageItem(
                message,
                viewModel.user,
                viewModel.state,
                color = ColorPalette.black
            )
        }

        // Runs after composition, so a changed message is drawn on the following recomposition.
        LaunchedEffect(message) {
            shownMessage.value = message
        }

        DisposableEffect(Unit) {
            onDispose {
                shownMessage.value = null
            }
        }
    }
