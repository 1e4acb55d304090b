package app.camera.ui

import kotlinx.coroutines.CoroutineScope

/** Reports an empty result when the close button of the top bar is pressed. */
class TopBarEffect(val viewModel: CameraOverlayTab) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope; an empty list reports nothing captured.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onResult(emptyList())
    }
}
