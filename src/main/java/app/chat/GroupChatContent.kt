package app.chat

import androidx.compose.runtime.Composable
import ui.MainComponentScope

class GroupChatContent(val viewModel: GroupChatViewModel) : @Composable MainComponentScope.() -> Unit {

    @Composable
    override fun invoke(scope: MainComponentScope) {
        // A null member shows NonMemberContent. Any non-null member shows MemberContent.
        when (viewModel.member) {
            null -> NonMemberContent(viewModel)
            else -> MemberContent(viewModel)
        }
    }
}
