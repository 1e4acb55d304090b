package app.chat

/**
 * Reloads this screen's group from the repository by its id.
 */
class ChatScreenRefreshLambda(val groupChatScreen: GroupChatScreen) {
    suspend operator fun invoke() {
        GroupRepo.refreshGroup(groupChatScreen.group._id)
    }
}
