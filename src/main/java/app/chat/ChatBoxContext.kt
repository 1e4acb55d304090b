/*
 * Bundles the callbacks, user, emoji flag and focus requester that a chat input box needs into one
 * value.
 */
package app.chat

import androidx.compose.ui.focus.FocusRequester
import com.dalriza.sanatan.data.User

data class ChatBoxContext(
    val onEmoji: () -> Unit,
    val onAttachment: () -> Unit,
    val onSend: () -> Unit,
    val onCancelReply: () -> Unit,
    val onValueChange: (String) -> Unit,
    val onReplyMsgClicked: () -> Unit,
    val user: User,
    val isEmoji: Boolean,
    val focusRequester: FocusRequester
)
