package app.camera.ui

import android.Manifest
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import app.ui.screens.PermissionRequestButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CameraOverlayTab(state: ScreenState, val onResult: suspend (List<Uri>) -> Unit) : CoreScreen(state) {
    val showCamera: Boolean = true
    private val allowGallery: Boolean = true
    val selectedPhotos = mutableStateOf<List<Uri>>(emptyList())
    val mediaType = mutableStateOf(MediaType.PHOTO)


    /**
     * The camera header comes first, then the image view slot.
     */
    override fun getBottomItems() = listOf(
        SheetSlot {
            cameraHeader()
        },
        SheetSlot(imageViewTab) { MultiMediaViewer(selectedPhotos.value) }
    )

    /** The camera of the header while it shows; null before. */
    var cameraState: CameraState? = null

    /** Outlives the overlay's composition, so a result is still delivered after it closes. */
    val viewModelScope = CoroutineScope(Dispatchers.Main)

    /** A video is being recorded; the gallery button is off meanwhile. */
    val isRecording: Boolean
        get() = mediaType.value == MediaType.VIDEO && cameraState?.isCapturing == true

    /** The viewer hides its add button when the gallery is not allowed. */
    val hideAddButton: Boolean
        get() = !allowGallery

    /** While the camera is shown, only photos can be taken here. */
    fun setMediaType(type: MediaType) {
        if (type == MediaType.VIDEO && showCamera) CoreScreen.setScreenName("Can't add Video here")
        else mediaType.value = type
    }

    fun setTab(tab: MainComponentType) {
        state.mainComponent.value = tab
    }

    fun setBottomBarConfig(type: MainComponentType) {
        state.mainComponent.value = type
    }

    /** The viewer's add button goes back to the camera for more photos. */
    fun onAddClick() {
        setBottomBarConfig(MainComponentType.DEFAULT)
    }

    fun removeUriAt(index: Int) {
        selectedPhotos.value = selectedPhotos.value.filterIndexed { i, _ -> i != index }
    }

    /** The viewer's Done: the photos go to the screen that opened the overlay. */
    suspend fun onMediaResult(uris: List<Uri>) {
        onResult(uris)
    }

    companion object {
        val imageViewTab = MainComponentType("IMAGE_VIEW")
        val TAB_PREVIEW = imageViewTab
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

/**
 * The camera with its controls, once the CAMERA permission is granted; each capture joins the
 * selected photos and opens the viewer.
 */
@Composable
fun CameraOverlayTab.cameraHeader() {
    val context = LocalContext.current
    val cameraState = remember { CameraState(context) { uri -> addPhotos(listOf(uri)) } }
    this.cameraState = cameraState
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        PermissionRequestButton("Camera", Manifest.permission.CAMERA, true) {
            CameraScreenContent(cameraState, this@cameraHeader)()
        }
        CameraOverlay()
    }
}
