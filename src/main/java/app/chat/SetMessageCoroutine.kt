package app.chat

import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.GroupMessage

// Stores the given message in the state when there is one.
internal fun setMessage(message: GroupMessage?, messageState: MutableState<GroupMessage?>) {
    // A null message keeps the previous value instead of clearing it.
    if (message != null) {
        messageState.value = message
    }
}
