package app.chat

import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.DialogComponentType
import app.repo.GroupRepository

// Leaves the group, hides the dialog and the bottom sheet, then closes the screen.
internal suspend fun leaveGroupAndClose(screen: GroupHomeScreen) {
    // The leave runs first, so if it throws, the dialog, sheet and screen stay as they are.
    GroupRepository.instance.leaveGroupAndSync(screen.groupId)
    screen.showDialog(DialogComponentType.NONE)
    screen.setDisplayMode(BottomSheetComponentType.NONE)
    screen.goBack()
}
