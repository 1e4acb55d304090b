/*
 * Holds the chat screen's UI state as Compose mutable states, so any composable reading them
 * recomposes on change. It also sends typed text to the group.
 */
package app.chat

import app.repo.GroupRepository
import com.dalriza.sanatan.data.GroupMessage
import com.dalriza.sanatan.data.SanatanGroup
import com.dalriza.sanatan.data.User
import androidx.compose.runtime.mutableStateOf
import androidx.paging.compose.LazyPagingItems

class ChatViewModel(
    val user: User,
    val group: SanatanGroup,
    val chatItems: LazyPagingItems<GroupMessage>
) {
    val isExpanded = mutableStateOf(false)
    val messageText = mutableStateOf("")
    val searchQuery = mutableStateOf<String?>(null)
    val sortOrder = mutableStateOf(InputMode.NONE)
    val isEmoji = mutableStateOf(false)
    val highlightedId = mutableStateOf<String?>(null)
    val status = mutableStateOf<String?>(null)
    val isMenuOpen = mutableStateOf(false)
    /**
     * Messages in this map are what DeleteItemCoroutine deletes from the group. That coroutine
     * empties the map afterwards.
     */
    val messagesById = mutableStateOf<Map<String, GroupMessage>>(emptyMap())
    val replyTo = mutableStateOf<GroupMessage?>(null)
    val selectedMessage = mutableStateOf<GroupMessage?>(null)
    val pendingUpload = mutableStateOf<GroupMessage?>(null)
    val errorMessage = mutableStateOf<GroupMessage?>(null)

    /**
     * Read-only shortcuts to the current values of the states below.
     */
    val currentSortOrder: InputMode
        get() = sortOrder.value

    val messages: Map<String, GroupMessage>
        get() = messagesById.value

    /**
     * Whitespace-only input sends nothing. The trimmed text goes out as type "text" with the reply
     * target's id, or null. Input and reply target are cleared only after sendMessage returns, so
     * a throwing send leaves both in place.
     */
    suspend fun sendTextMessage() {
        if (messageText.value.trim().isNotEmpty()) {
            GroupRepository.instance.sendMessage(
                groupId = this.group._id ,
                text = messageText.value.trim(),
                type = "text",
                replyToId = replyTo.value?._id
            )
            messageText.value = ""
            replyTo.value = null
        }
    }

}
