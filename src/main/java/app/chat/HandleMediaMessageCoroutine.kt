package app.chat

import app.repo.GroupRepository
import kotlinx.coroutines.CoroutineScope
import app.chat.media.MediaBoxMessage

/**
 * Sends the picked media to the group, replying to the current reply target, then resets the input.
 */
class HandleMediaMessageCoroutine(
    private val media : MediaBoxMessage,
    private val viewModel : ChatViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Captured once so the same reply target is sent and then cleared.
        val replyTo = viewModel.replyTo
        val groupId = viewModel.group._id
        val replyToId = replyTo.value?._id

        GroupRepository.instance.sendMessage(
            groupId,
            media.msg,
            null,
            "tenor_id",
            replyToId
        )

        // Reached only if sending returns, so a failed send keeps the text and reply target.
        viewModel.messageText.value = ""
        replyTo.value = null
    }
}
