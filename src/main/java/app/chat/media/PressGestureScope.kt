package app.chat.media

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex

internal class PressGestureScopeImpl(density: Density) : PressGestureScope, Density by density {

    private val gestureMutex = Mutex()

    private var awaiting = false
    private var released = false

    /**
     * Turns a false result from tryAwaitRelease into a CancellationException.
     */
    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) {
            throw CancellationException("Press gesture canceled")
        }
    }

    override suspend fun tryAwaitRelease(): Boolean {
        // Wait until the mutex is handed back, unless a result is already known
        if (!awaiting && !released) {
            gestureMutex.lock()
            gestureMutex.unlock()
        }
        return released
    }

    /** The pointer was lifted: a waiting tryAwaitRelease returns true. */
    fun release() {
        released = true
        if (gestureMutex.isLocked) gestureMutex.unlock()
    }

    /** The gesture was cancelled: a waiting tryAwaitRelease returns false. */
    fun cancel() {
        awaiting = true
        if (gestureMutex.isLocked) gestureMutex.unlock()
    }

    suspend fun reset() {
        // The mutex stays held after reset, so tryAwaitRelease suspends until release or cancel
        // unlocks it; both flags clear for the new gesture.
        gestureMutex.lock()
        awaiting = false
        released = false
    }
}
