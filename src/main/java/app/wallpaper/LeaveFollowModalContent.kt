/*
 * Renders the one row of the option bottom sheet, which shows the page's leave_follow text and a
 * button that asks the owning GodProfileScreen to show its unfollow dialog.
 */
package app.wallpaper

import app.bottomsheet.BottomSheetItem
import app.ui.screens.SecondaryActionButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class LeaveFollowModalContent(
    private val screen: GodProfileScreen,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val leaveFollow = screen.godPageExtra.leave_follow
        val onLeaveFollow = remember(screen) { { screen.showDialog(GodProfileScreen.unfollowDialog) } }
        BottomSheetItem(leaveFollow, SecondaryActionButton(2131230896, onLeaveFollow))
    }
}
