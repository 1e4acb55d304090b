package app.chat

import androidx.compose.ui.focus.FocusRequester
import ads.screen.NavigationCallback
import com.dalriza.sanatan.data.User

/**
 * As a data class, two instances are equal only when all handlers, the user and the focus
 * requester are equal.
 */
data class ChatBoxContext(
    val onEmoji: InputMode,
    val onAttachment: ChatInputHandler,
    val onSend: ChatBoxContextLambda,
    val onValueChange: NavigationCallback,
    val onCancelReply: ResetStateAction,
    val onReplyMsgClicked: ReplyMessageHandler,
    val user: User,
    val isEmoji: Boolean,
    val focusRequester: FocusRequester
)
