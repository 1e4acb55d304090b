/*
 * Shows a titled option sheet that asks whether to delete messages for the group, with Cancel and
 * Delete options. Both options close the dialog by setting it to NONE. Delete first launches
 * DeleteItemCoroutine on the chat view model in a new scope on Dispatchers.Main, so the coroutine
 * body is dispatched and starts after the dialog has been hidden.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.DialogComponentType
import app.bottomsheet.DialogOption
import app.bottomsheet.TitledOptionSheet
import app.database.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteMessagesContent(
    val viewModel: GroupChatScreen
) {

    @Composable
    operator fun invoke() {
        val cancel = DialogOption(
            "Cancel",
            ColorPalette.Basics.fog,
            remember(viewModel) { { viewModel.showDialog(DialogComponentType.NONE) } }
        )
        TitledOptionSheet(
            "Delete Messages", "This will delete message for group",
            listOf(
                cancel,
                DialogOption(
                    "Delete",
                    ColorPalette.ErrorTones.main,
                    remember(viewModel) { { CoroutineScope(Dispatchers.Main).launch { DeleteItemCoroutine(viewModel.chatViewModel)(this) }; viewModel.showDialog(DialogComponentType.NONE) } }
                )
            )
        )
    }
}
