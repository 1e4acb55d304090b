/*
 * Pointer handler that wraps the given width, height, scale and offset in one
 * AnimationBlendFunction and runs a ZoomPanDetector for every gesture.
 */
package app.dfile.viewer

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ZoomPointerHandler(
    private val width: Float,
    private val height: Float,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {


    override suspend operator fun PointerInputScope.invoke() {
        val parent = AnimationBlendFunction(width = width,
            height = height,
            scale = scale,
            offset = offset)
        // awaitEachGesture reruns this block for each new gesture, and a new detector per gesture
        // starts its tracking state from scratch.
        awaitEachGesture {
            ZoomPanDetector(parent = parent).detectScaleAndPan(this)
        }
    }
}
