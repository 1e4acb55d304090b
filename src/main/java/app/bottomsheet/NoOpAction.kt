/*
 * A disposable effect result whose dispose changes nothing when the effect ends.
 */
package app.bottomsheet

import androidx.compose.runtime.DisposableEffectResult

class NoOpAction : DisposableEffectResult {
    override fun dispose() {
    }
}
