/*
 * Sets the chat state's loading flag to false when the owning disposable effect is disposed.
 */
package app.chat

import androidx.compose.runtime.DisposableEffectResult

class ResetLoadingAction(
    val viewModel: GroupChatViewModel
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.chatState().loading.value = false
    }
}
