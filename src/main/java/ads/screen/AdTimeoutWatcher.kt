package ads.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Updates the elapsed time every 50 ms and shows the skip button after 6 seconds
suspend fun AdTimeoutWatcher(
    startTime: Long,
    isShown: MutableState<Boolean>,
    timeSinceStart: MutableState<Long>
) {
    // Exits at once if already shown; otherwise loops until the first tick past 6000 ms, e.g. 6020
    // ms.
    if (isShown.value)
        return
    delay(50)
    while (true) {
        timeSinceStart.value = System.currentTimeMillis() - startTime
        if (timeSinceStart.value > 6_000) {
            isShown.value = true
        }
        if (isShown.value)
            break
        delay(50)
    }
}
