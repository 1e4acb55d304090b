package app.camera.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.bottomsheet.CoreScreen
import app.bottomsheet.MainComponentType
import app.bottomsheet.NavRoute
import app.bottomsheet.OverlayComponent
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.profile.ContentDispatcher

class CameraOverlayTab(state: ScreenState, private val onResult: suspend (List<Uri>) -> Unit) : CoreScreen(state) {
    private val showCamera: Boolean = true
    private val allowGallery: Boolean = true
    private val selectedPhotos = mutableStateOf<List<Uri>>(emptyList())
    val mediaType = mutableStateOf(MediaType.PHOTO)


    /**
     * The camera header comes first, then the image view slot.
     */
    override fun getBottomItems() = listOf(
        SheetSlot {
            cameraHeader()
        },
        SheetSlot(itemType = imageViewTab, ContentDispatcher(this, 2))
    )

    companion object {
        val imageViewTab = MainComponentType("IMAGE_VIEW")
        val cameraOverlayTab = NavRoute("CAMERA_OVERLAY")

        fun create(onResult: suspend (List<Uri>) -> Unit) : OverlayComponent {
            return OverlayComponent(cameraOverlayTab) { Content(onResult) }
        }

        @Composable
        fun Content(onResult: suspend (List<Uri>) -> Unit) {
            val state = rememberViewModel("")
            // This write runs on every recomposition, so isEnabled is forced back to false each
            // time Content recomposes.
            state.isEnabled.value = false
            // The screen is built once, so later onResult values passed to Content are ignored in
            // favour of the first.
            val screen = remember { CameraOverlayTab(state, onResult) }
            screen.Content()
        }
    }

}
