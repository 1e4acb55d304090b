/*
 * Draws the top bar used while chat messages are selected: a close icon, the number of selected
 * messages, and action buttons that depend on the member's role. The selection is held in the chat
 * view model, so clearing messagesById there is what removes this bar.
 */
package app.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.GroupMember
import androidx.compose.foundation.layout.Box
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.SearchIcon
import app.ui.screens.SecondaryActionButton

class GroupTopBarContent(val viewModel: GroupChatScreen) {

    @Composable
    operator fun invoke() {
        // The count shown is the size of the messages values, and it is read again on each
        // recomposition.
        val selected = viewModel.chatViewModel.messages.values.toList()
        // Back and the close icon clear the selection, which takes the screen out of this mode.
        val onBack: () -> Unit = remember(viewModel) { { viewModel.chatViewModel.messagesById.value = emptyMap() } }
        // Enabled, so this handler intercepts the system back press.
        BackHandler(true, onBack)
        // The list is rebuilt only when member changes. Only a member with the admin role gets the
        // button that opens the delete-messages dialog.
        val actions = remember(viewModel.member) {
            val items = mutableListOf<SecondaryActionButton>()
            val member = viewModel.member
            if (member != null && member.role == GroupMember.ADMIN_ROLE) {
                items.add(SecondaryActionButton(2131230878) { viewModel.showDialog(GroupChatScreen.deleteMessagesKey) })
            }
            items
        }
        Row(
            modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close icon shares the back handler's action, so both routes clear the selection
            // in the same way.
            SearchIcon(SecondaryActionButton(2131230896, onBack))
            Box(Modifier.weight(1f)) { DText("${selected.size} Selected", AppColors.title) }
            actions.forEach { SearchIcon(it) }
        }
    }
}
