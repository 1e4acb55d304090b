/*
 * Builds the callback that receives photo URIs, uploads them as profile pictures for the owning
 * screen's user, and then closes the camera overlay and the sheet.
 */
package screen.status

import android.content.Context
import android.net.Uri

import app.file.AbstractFileCreator
import app.file.FileType2

import app.repo.PostRepository
import app.repo.UserRepository

import app.bottomsheet.BottomSheetComponentType
import app.camera.ui.CameraOverlayTab

class ProfilePhotoLambda(private val owner: StatusProfileEdit) {
    operator fun invoke(context: Context): suspend (List<Uri>) -> Unit {
        return { photoList ->
            val postList = AbstractFileCreator.uploadAll(
                owner.getUserId(), owner.userContext.user.lang,
                context, photoList, FileType2.PROFILE_PIC, System.currentTimeMillis()
            )
            // Only the first uploaded post becomes the profile picture; on an empty result nothing
            // is updated, but the overlay and sheet are still closed.
            if (postList.isNotEmpty()) {
                PostRepository.instance.updatePost(postList[0])
                UserRepository.instance.updateProfilePicture(postList[0]._id)
            }
            owner.removeOverlay(CameraOverlayTab.cameraOverlayTab)
            owner.setDisplayMode(BottomSheetComponentType.NONE)
        }
    }
}
