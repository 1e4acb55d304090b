/*
 * After 100 ms, sets the current head's offset back to zero and, unless it is dirty, hides it,
 * which ends play's polling loop.
 */
package app.dfile.viewer

import kotlinx.coroutines.delay

internal class PlaybackResetJob(private val owner: GlobalAudioPlayer) {
    suspend fun run() {
        delay(100L)
        owner.head?.offset?.value = 0
        val head = owner.head
        if (head != null && !head.dirty) {
            head.visible.value = false
        }
    }
}
