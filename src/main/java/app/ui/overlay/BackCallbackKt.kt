/*
 * Adds or removes an overlay back callback on the host's dispatcher, but only when
 * BackCallbackGate enables that callback; registration uses overlay priority.
 */
package app.ui.overlay

import android.window.OnBackInvokedDispatcher
import app.repo.BackCallbackGate

internal fun registerBackCallback(host: OverlayHost, callback: BackCallback) {
    if (BackCallbackGate.isEnabled(callback)) {
        host.findOnBackInvokedDispatcher()?.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_OVERLAY,
            callback,
        )
    }
}

internal fun unregisterBackCallback(host: OverlayHost, callback: BackCallback) {
    if (BackCallbackGate.isEnabled(callback)) {
        // A null dispatcher makes the call do nothing, both here and when registering.
        host.findOnBackInvokedDispatcher()
            ?.unregisterOnBackInvokedCallback(callback)
    }
}
