/*
 * Asks the repository to join the screen's group, holding the loading flag true until the call
 * returns or throws.
 */
package app.chat

import app.repo.GroupRepository

import androidx.compose.runtime.MutableState

class JoinGroupLambda(val groupChatScreen: GroupChatScreen, val isLoading: MutableState<Boolean>) {

    suspend operator fun invoke() {
        isLoading.value = true

        try {
            GroupRepository.instance.joinGroup(groupChatScreen.group._id)
        } finally {
            isLoading.value = false
        }
    }
}
