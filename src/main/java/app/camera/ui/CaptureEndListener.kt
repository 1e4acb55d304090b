/*
 * Runs the end callback on disposal only when the timer has already reached zero.
 */
package app.camera.ui

import androidx.compose.runtime.DisposableEffectResult

class CaptureEndListener(val state: CameraState, private val onEnd: () -> Unit) : DisposableEffectResult {
        override fun dispose() {
            if (state.timerSeconds.intValue == 0){
                onEnd()
            }
        }
}
