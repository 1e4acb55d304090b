/*
 * Closes the state's recording, if one exists, when the Compose effect is disposed.
 */
package app.camera.ui

import androidx.compose.runtime.DisposableEffectResult

class CameraCloseListener(val state: CameraState) : DisposableEffectResult {
    override fun dispose() {
        state.recording?.close()
    }
}
