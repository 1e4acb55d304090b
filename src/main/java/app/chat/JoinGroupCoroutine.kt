package app.chat

import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.UserScreen
import app.repo.GroupRepository

// Joins the group, then hides the bottom sheet.
internal suspend fun joinGroup(groupId: Long, screen: UserScreen) {
    GroupRepository.instance.joinGroup(groupId)
    // The sheet is hidden only after the join returns, so a failure leaves it showing.
    screen.setDisplayMode(BottomSheetComponentType.NONE)
}
