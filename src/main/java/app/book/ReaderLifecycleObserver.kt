/*
 * Cleans up a reader's time tracking when its effect leaves composition. It detaches the
 * ResumeTimerObserver and, if startTimeRef still holds a non-zero start, reports the elapsed
 * seconds through sendBookTime. startTimeRef is a shared mutable cell, and zero means no session
 * is waiting to be reported.
 */
package app.book

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReaderLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ResumeTimerObserver,
    private val startTimeRef: Ref.LongRef,
    private val readerState: BookReaderScreen
) : DisposableEffectResult {

    override fun dispose() {

        lifecycleOwner.lifecycle.removeObserver(observer)
        if (startTimeRef.element != 0L) {
            CoroutineScope(Dispatchers.Main).launch {
                val timeSpent = System.currentTimeMillis() - startTimeRef.element
                startTimeRef.element = 0
                val unit = timeSpent / 1000.0
                sendBookTime(readerState.post.get_id(), "", readerState.getUserId(), unit, unit)

            }


        }
    }

}
