package app.camera.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

class RecordingTimerTask(
    private val startTime: Long,
    private val state: CameraState,
    private val counter: MutableLongState,
) {
    // Updates the elapsed time until the timer's deadline passes, then clears the timer.
    suspend fun run() {
        // Polls every 100 ms, so the last counter value can pass the deadline by up to one tick.
        while (state.timerSeconds.intValue * 1000 + startTime > System.currentTimeMillis()) {
            delay(100)
            counter.longValue = System.currentTimeMillis() - startTime
        }
        state.timerSeconds.intValue = 0
    }
}
