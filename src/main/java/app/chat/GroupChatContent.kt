/*
 * Shows the join screen while there is no member, and the chat screen otherwise.
 */
package app.chat

import androidx.compose.runtime.Composable

class GroupChatContent(val viewModel: GroupChatScreen) {

    @Composable
    operator fun invoke() {
        when (viewModel.member) {
            null -> viewModel.GroupJoinScreen()
            else -> viewModel.ChatScreen()
        }
    }
}
