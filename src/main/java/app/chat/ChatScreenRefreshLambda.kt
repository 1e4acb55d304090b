/*
 * Syncs the shown group's messages through the group repository when invoked.
 */
package app.chat

import app.repo.GroupRepository

class ChatScreenRefreshLambda(val groupChatScreen: GroupChatScreen) {
    suspend operator fun invoke() {
        GroupRepository.instance.syncGroupMessages(groupChatScreen.group._id)
    }
}
