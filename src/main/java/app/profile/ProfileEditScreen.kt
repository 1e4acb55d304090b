/*
 * Defines the profile edit screen and how it is opened. Content loads the user's
 * "profile_edit_page" post and builds the screen only when that post yields an EditProfileExtra.
 * The screen offers a footer sheet for adding a photo, the edit form, and two drawer overlays: the
 * camera and a crop view. imageListener is lateinit and is set only in onInit, to a
 * PhotoUploadCoroutine bound to this screen, so getDrawerItems throws if called before onInit.
 */
package app.profile

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.NavRoute
import app.bottomsheet.OverlayComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.camera.ui.CameraOverlayTab
import app.repo.PostRepo
import com.dalriza.sanatan.data.EditProfileExtra

class ProfileEditScreen(
    state: ScreenState,
    userContext: UserContext,
    val editProfileExtra: EditProfileExtra,
    val origin: String,
) : UserScreen(state, userContext) {
    lateinit var imageListener: suspend (List<Uri>) -> Unit
    /**
     * Compose state holding at most one chosen image URI; null means none is selected.
     */
    val selectedImages = mutableStateOf<Uri?>(null)
    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        BottomSheetComponent(setPhotoRoute) { AddPhotoSheetContent(this@ProfileEditScreen) }
    )
    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot { ProfileEdit() })
    /**
     * Both overlays are created anew on each call, and the camera overlay takes the current
     * imageListener as its image callback.
     */
    override fun getDrawerItems(): List<OverlayComponent> = listOf(
        CameraOverlayTab.create(imageListener),
        OverlayComponent(cropOverlayRoute) { CropOverlay() }
    )

    override fun getOverlayItems(): List<TopBarComponent> = listOf(createTopBar())

    /** The add-photo sheet's camera button: the camera overlay takes the photo for [imageListener]. */
    fun openCamera() {
        addOverlay(CameraOverlayTab.cameraOverlayTab)
    }

    @Composable
    override fun onInit() {
        val context = LocalContext.current
        // Remembered so one upload object, with the first context, serves every recomposition of
        // this screen.
        imageListener = remember {
            PhotoUploadCoroutine(this, context)::invoke
        }
    }

    companion object {
        val setPhotoRoute = BottomSheetComponentType("SET_PHOTO")
        val cropOverlayRoute = NavRoute("CROP_OVERLAY")

        @Composable
        fun Content(userContext: UserContext, origin: String) {
            val post = PostRepo.rememberUserPost(userContext.user, "profile_edit_page")
            val editProfileExtra = post?.editProfileExtra()
            if (editProfileExtra != null) {
                val state = rememberViewModel("ProfileEditScreen")
                // Keyed on the user: a different user gets a new screen, while a changed extra or
                // origin for the same user keeps the existing one.
                val screen = remember(userContext.user) {
                    ProfileEditScreen(state, userContext, editProfileExtra, origin)
                }
                screen.Content()
            }
        }
    }
}
