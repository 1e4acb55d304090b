/*
 * Uploads images picked on the profile edit screen as a profile picture, then closes the camera
 * UI. invoke passes the URIs, the screen's user id and language, and the current time to
 * AbstractFileCreator.uploadAll.
 */
package app.profile

import android.content.Context
import android.net.Uri
import app.bottomsheet.BottomSheetComponentType
import app.camera.ui.CameraOverlayTab
import app.file.AbstractFileCreator
import app.file.FileType2
import app.repo.PostRepo
import app.repo.UserRepository

class PhotoUploadCoroutine(
    private val screen: ProfileEditScreen,
    private val context: Context,
) {
    suspend operator fun invoke(list: List<android.net.Uri>) {
        val userId = screen.getUserId()
        val lang = screen.userContext.user.lang

        val posts = AbstractFileCreator.uploadAll(
            userId, lang,
            context, list, FileType2.PROFILE_PIC, System.currentTimeMillis()
        )
        // Only the first returned post is used: it is stored in PostRepo and its _id becomes the
        // user's profile picture; an empty result skips both calls.
        if (posts.isNotEmpty()) PostRepo.updatePost(posts[0])
        if (posts.isNotEmpty()) UserRepository.updateProfilePicture(posts[0]._id)

        // Runs even when nothing was uploaded, so the overlay and the sheet close either way.
        screen.removeOverlay(CameraOverlayTab.cameraOverlayTab)
        screen.setDisplayMode(BottomSheetComponentType.NONE)
    }
}
