/*
 * Renders one chat row. It fetches the message at a list position and wraps it in a remembered
 * MessageActions together with its two neighbours, the view model and the activity launcher. It
 * then passes that, the scroll flag and the highlighted id to SwipeableMessage.
 */
package app.chat

import app.chat.media.MessageActions
import app.chat.media.SwipeableMessage

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Renders a single message item in the chat list.
 */
@Composable
fun GroupChatScreen.MessageItemRenderer(
    index: Int,
    listState: LazyListState,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // Returns without drawing when the slot is unloaded or out of range.
    val currentMessage = getMessageOrNull(chatItems, index) ?: return

    // The MessageActions object holds the neighbouring messages and actions for this specific message.
    val actions = remember(currentMessage, chatViewModel.messagesById) {
        // previousMessage reads index + 1 and nextMessage reads index - 1; at index 0 the next
        // neighbour is null because negative indexes give null.
        mutableStateOf(
            MessageActions(
                message = currentMessage,
                previousMessage = getMessageOrNull(chatItems, index + 1),
                nextMessage = getMessageOrNull(chatItems, index - 1),
                context = chatViewModel,
                launcher = launcher
            )
        )
    }

    val isScrolling = listState.isScrollInProgress

    SwipeableMessage(
        actions.value,
        isScrolling,
        chatViewModel.highlightedId.value
    )
}
