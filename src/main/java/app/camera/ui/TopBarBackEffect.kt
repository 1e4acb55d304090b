package app.camera.ui

import kotlinx.coroutines.CoroutineScope

/** Reports an empty result when back is pressed on the top bar. */
class TopBarBackEffect(val viewModel: CameraOverlayTab) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope; an empty list reports nothing captured.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onResult(emptyList())
    }
}
