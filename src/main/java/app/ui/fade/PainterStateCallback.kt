/*
 * Wraps an optional success handler as an image painter state listener. Loading, error and empty
 * states are ignored, and a null handler makes every state a no-op.
 */
package app.ui.fade

import coil.compose.AsyncImagePainter as ImagePainter

private class PainterStateCallback(

    private val onSuccess: ((ImagePainter.State.Success) -> Unit)?
) : (ImagePainter.State) -> Unit {

    override fun invoke(state: ImagePainter.State) {
        // Only the success state is forwarded
        when (state) {
            is ImagePainter.State.Loading -> {}
            is ImagePainter.State.Success -> onSuccess?.invoke(state)
            is ImagePainter.State.Error -> {}
            is ImagePainter.State.Empty -> {}
        }
    }
}
