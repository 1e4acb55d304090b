/*
 * Launches AdTimeoutWatcher in the passed scope and returns immediately, so the caller never waits
 * on the elapsed-time loop.
 */
package ads.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AdProgressEffect(
    scope: CoroutineScope,
    startTime: Long,
    isShown: MutableState<Boolean>,
    timeSinceStart: MutableState<Long>
) {
    scope.launch {
        AdTimeoutWatcher(startTime, isShown, timeSinceStart)
    }
}
