/*
 * On disposal, sets the host's user state to true, then makes three calls on the navigator's
 * controller, in a fixed order.
 */
package app.bottomsheet

import androidx.compose.runtime.DisposableEffectResult
import app.mandir.MandirScreen
import o2.b0_2

class ActivateVipAction(private val host: MandirScreen, private val navigator: b0_2) : DisposableEffectResult {
    override fun dispose() {
        // The state is set before any controller call runs.
        host.post.userState.value = true
        val controller = navigator.a
        controller.e(1)
        controller.e(2)
        controller.d(1)
    }
}
