/*
 * Lazily creates one main-looper Handler, shared by PainterCallback.
 */
package app.painter

import android.os.Handler
import android.os.Looper

class HandlerHolder {
    companion object {
        val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    }
}
