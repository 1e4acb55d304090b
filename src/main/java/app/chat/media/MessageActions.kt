package app.chat.media

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dalriza.sanatan.data.GroupMessage
import app.chat.ChatViewModel

internal class MessageActions(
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
}
