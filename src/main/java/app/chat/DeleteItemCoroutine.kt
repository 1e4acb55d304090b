package app.chat

import app.repo.GroupRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the messages held in [ChatViewModel.messagesById] from the group, then clears them.
 */
class DeleteItemCoroutine(
    private val viewModel : ChatViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val groupId = viewModel.group._id
        // Read before deleting; the map is reset to empty only after the delete call returns.
        val messages = viewModel.messages.values.toList()

        GroupRepository.instance.deleteMessages(groupId, messages)

        viewModel.errorMessage.value = null
        viewModel.messagesById.value = mutableMapOf()
    }
}
