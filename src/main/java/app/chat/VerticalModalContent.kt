/*
 * Shows one sheet item labelled with the leave_group text, whose button opens the leave-group
 * confirmation dialog on the screen.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetItem
import app.ui.screens.SecondaryActionButton

@Composable
internal fun VerticalModalContent(screen: GroupHomeScreen) {
    val leaveGroup = screen.extra.leave_group
    val onClick: () -> Unit = remember(screen) {
        { screen.showDialog(GroupHomeScreen.leaveGroupAction) }
    }
    BottomSheetItem(leaveGroup, SecondaryActionButton(2131230896, onClick))
}
