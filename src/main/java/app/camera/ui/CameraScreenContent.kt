/*
 * Draws the camera preview for the given state with the overlay tab's current media type.
 */
package app.camera.ui

import androidx.compose.runtime.Composable

class CameraScreenContent(val state: CameraState, val viewModel: CameraOverlayTab) {
    @Composable
    operator fun invoke() {
        CameraPreview(state, viewModel.mediaType.value)
    }
}
