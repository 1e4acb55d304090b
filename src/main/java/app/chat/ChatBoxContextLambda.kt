/*
 * Sends the chat view model's current text message when invoked.
 */
package app.chat

class ChatBoxContextLambda(val groupChatScreen : GroupChatScreen) {
    suspend operator fun invoke() {
        groupChatScreen.chatViewModel.sendTextMessage()

    }
}
