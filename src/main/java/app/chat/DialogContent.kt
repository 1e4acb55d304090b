/*
 * Builds the leave-group confirmation dialog with a cancel option that clears the dialog and a
 * leave option that runs leaveGroupAndClose in a new coroutine.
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

@Composable
internal fun DialogContent(screen: GroupHomeScreen) {
    val leaveGroup = screen.extra.leave_group
    val extra = screen.extra
    val leaveTitle = extra.leave_title
    val cancel = extra.cancel
    // Remembered per screen, so recomposition reuses the same callback instead of creating a new
    // lambda each time.
    val onCancel: () -> Unit = remember(screen) {
        { screen.showDialog(DialogComponentType.NONE) }
    }
    val cancelOption = DialogOption(cancel, ColorPalette.Basics.fog, onCancel)
    // The option callback is not suspending, so the leave runs in a new main-dispatcher
    // coroutine.
    val onLeave: () -> Unit = remember(screen) {
        {
            CoroutineScope(Dispatchers.Main).launch {
                leaveGroupAndClose(screen)
            }
        }
    }
    // Cancel is listed first, and the leave option uses the error colour.
    TitledOptionSheet(
        leaveGroup,
        leaveTitle,
        listOf(cancelOption, DialogOption(leaveGroup, ColorPalette.ErrorTones.main, onLeave))
    )
}
