package app.wallpaper

import A5.MenuAction
import B5.OptionItem
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class LeaveFollowModalContent(
    private val screen: GodProfileScreen,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val leaveFollow = screen.godPageExtra.leave_follow
        // Tapping the leave_follow row opens the unfollow dialog instead of acting on the follow
        // directly.
        val onLeaveFollow = remember(screen) { { screen.showDialog(GodProfileScreen.unfollowDialog) } }
        OptionItem(leaveFollow, MenuAction(2131230896, onLeaveFollow))
    }
}
