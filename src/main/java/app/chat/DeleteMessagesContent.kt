package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.ComponentAction
import theme.Palette
import ui.ConfirmDialog
import ui.DialogButton
import ui.DialogScope

class DeleteMessagesContent(
    val viewModel: GroupChatViewModel
) : @Composable DialogScope.() -> Unit {

    @Composable
    override fun invoke(scope: DialogScope) {
        // Both actions are remembered per viewModel, so a recomposition reuses the same action
        // objects unless the viewModel changes.
        val cancel = DialogButton(
            "Cancel",
            Palette.Secondary.content,
            remember(viewModel) { ComponentAction(4, viewModel) }
        )
        ConfirmDialog(
            "Delete Messages", "This will delete message for group",
            listOf(
                cancel,
                DialogButton(
                    "Delete",
                    Palette.Primary.main,
                    remember(viewModel) { ChatAction(viewModel, 1) }
                )
            )
        )
    }
}
