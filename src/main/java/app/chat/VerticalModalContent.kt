package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.AnimatedBottomSheet
import app.ui.screens.IconAction

@Composable
internal fun VerticalModalContent(screen: GroupHomeScreen) {
    val leaveGroup = screen.extra.leave_group
    // remember(screen) keeps one click lambda per screen across recompositions.
    val onClick: () -> Unit = remember(screen) {
        { screen.showDialog(GroupHomeScreen.leaveGroupAction) }
    }
    AnimatedBottomSheet(leaveGroup, IconAction(2131230896, onClick))
}
