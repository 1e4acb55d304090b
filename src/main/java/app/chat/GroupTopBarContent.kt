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
import components.IconAction
import components.TopBarAction
import dialog.DialogAction
import group.GroupAction
import navigation.NavigationAction
import ui.TopBar
import ui.TopBarScope
import ui.UiAction

class GroupTopBarContent(val viewModel: GroupChatViewModel) : @Composable TopBarScope.() -> Unit {

    @Composable
    override fun invoke(scope: TopBarScope) {
        val density = LocalDensity.current
        val selected = viewModel.chatState().selectedMessages().values.toList()
        val onBack = remember(viewModel) { NavigationAction(1, viewModel) }
        // Passed false, so this handler does not intercept the system back press.
        BackHandler(false, onBack)
        val accountType = viewModel.accountStore().state.value.accountType()
        // Keyed only on accountType. The list is rebuilt when the account type changes, not when
        // the member or its role changes.
        val actions = remember(accountType) {
            val items = mutableListOf<TopBarAction>(IconAction(2131230948, UiAction(4, viewModel, density)))
            // The extra action is only added for account type 1.
            if (viewModel.accountStore().state.value.accountType() == 1) {
                items.add(IconAction(2131231172, ChatCallback(viewModel, 1)))
            }
            val member = viewModel.member
            // With a null member, or one without ADMIN_ROLE, this action is left out.
            if (member != null && member.role == GroupMember.ADMIN_ROLE) {
                items.add(IconAction(2131230878, DialogAction(3, viewModel)))
            }
            items
        }
        Row(
            modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title counts the selected messages read on this composition, for example "3
            // Selected".
            TopBar("${selected.size} Selected", IconAction(2131230896, GroupAction(1, viewModel)), actions)
        }
    }
}
