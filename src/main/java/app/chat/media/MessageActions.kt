package app.chat.media

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dalriza.sanatan.data.GroupMessage
import app.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageActions(
    val message: GroupMessage,
    val previousMessage: GroupMessage?,
    val nextMessage: GroupMessage?,
    val context: ChatViewModel,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val currentUserId: Long
        get() = context.user._id

    /**
     * True when the message is from someone else and starts a run. That means there is no previous
     * message, or the previous one has a different user_id. Other users A, A, B give true, false,
     * true.
     */
    val isSenderBoundary: Boolean
        get() = currentUserId != message.user_id && (!(previousMessage != null) || message.user_id !=
                previousMessage.user_id)

    /**
     * False for the last message, because nextMessage is null there.
     */
    val isSameSenderAsNext: Boolean
        get() = nextMessage != null && message.user_id == nextMessage.user_id
    /**
     * Each instance starts collapsed.
     */
    val expandedState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * A long press adds the message to the selection; a tap (while a selection is open) adds it or
     * takes it out again. [y] is where the message sits on screen.
     */
    fun selectMessage(longPress: Boolean, y: Float) {
        val selected = context.messages
        context.messagesById.value =
            if (!longPress && selected.containsKey(message._id)) selected - message._id
            else selected + (message._id to message)
    }

    /** A swipe makes the message the reply target of the input box. */
    fun onReply() {
        context.replyTo.value = message
    }

    /** A double tap reacts to the message ([sendReactionSuspendLambda]). */
    fun onDoubleTap() {
        CoroutineScope(Dispatchers.Main).launch(block = sendReactionSuspendLambda)
    }

    /** The reactions row; this version keeps the reactions in the message's meta only. */
    fun showReactions() {
        expandedState.value = !expandedState.value
    }
}
