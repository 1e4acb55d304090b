package screen.status

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberViewModel

import app.camera.ui.CameraOverlayTab

import app.repo.PostRepository

import com.dalriza.sanatan.data.StatusProfileExtra

class StatusProfileEdit(
    state: ScreenState,
    user: UserContext,
    val extra: StatusProfileExtra
) :
    UserScreen(state, user) {

    companion object {
        @Composable
        fun Content(user: UserContext) {
            // Renders nothing while the post or its status-edit extra is null. The screen appears
            // once both are available.
            PostRepository.rememberUserPost(user.user, "status_profile_edit_page")?.let { post ->
                post.statusEditProfileExtra()?.let { extra ->
                    rememberViewModel("ProfileEditScreen").run {
                        // the screen is rebuilt only when the user changes
                        remember(user.user) { StatusProfileEdit(this, user, extra) }.Content()
                    }
                }
            }
        }

        private val setPhoto = BottomSheetComponentType("SET_PHOTO")
    }

    @Composable
    override fun PreCompose() {
        val context = LocalContext.current
        // Remembered, so the listener and the context it captures are created only once while this
        // screen stays in composition.
        imageListener = remember { ProfilePhotoLambda(this).invoke(context) }
    }

    /**
     * Set only in PreCompose. Reading it earlier, for example through getDrawerItems or the
     * gallery button, throws UninitializedPropertyAccessException.
     */
    lateinit var imageListener: suspend (List<Uri>) -> Unit

    override fun getFooterItems() = listOf(
        BottomSheetComponent(componentType = setPhoto) {
            BottomSheetContent(this@StatusProfileEdit).apply {
                Content()
            }
        }
    )

    override fun getBottomItems() = listOf(
        SheetSlot {
            ProfileEditPager(this@StatusProfileEdit)
        }
    )

    override fun getDrawerItems() = listOf(
        CameraOverlayTab.create(imageListener)
    )

    override fun getOverlayItems() = listOf(createTopBar())

}
