/*
 * Deletes this user's follow of the god post, then closes both the bottom sheet and the dialog, in
 * that order.
 */
package app.wallpaper

import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.DialogComponentType
import app.repo.FollowRepo

internal class UnfollowCoroutine(
    private val screen: GodProfileScreen,
) {
    suspend fun run() {
        val id = screen.post._id
        val userId = screen.userContext.user._id
        // The user id comes first and the god post id second.
        FollowRepo.deleteFollow(userId, id)
        screen.setDisplayMode(BottomSheetComponentType.NONE)
        screen.showDialog(DialogComponentType.NONE)
    }
}
