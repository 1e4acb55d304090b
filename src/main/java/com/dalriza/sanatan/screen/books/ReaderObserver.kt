/*
 * Measures how long a reading screen stays in the foreground: ON_RESUME stamps the shared timer,
 * and ON_PAUSE turns the stamp into an elapsed span and launches a ReadingTimeTask with the
 * reader's content, previous position and the post id.
 */
package com.dalriza.sanatan.screen.books

import com.dalriza.sanatan.data.PostV2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import lg.g0_2
import lg.u0_2

internal class ReaderObserver(val timer: Ref.LongRef, val reader: ReaderState, val post: PostV2): androidx.lifecycle.LifecycleEventObserver{
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_RESUME -> {
                timer.element = System.currentTimeMillis()
            }
            androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> {
                // Zero means no open interval, so a pause with no prior resume reports nothing;
                // clearing the timer before launching keeps a second pause from reporting the same
                // span.
                if(timer.element != 0L){
                    val start = timer.element
                    val end = System.currentTimeMillis()
                    timer.element = 0L
                    g0_2.a(u0_2.b).launch {
                        // Despite the name this is a millisecond difference: resume at 10000 and
                        // pause at 13500 gives 3500.
                        val secElapsed = end - start

                        val con = reader.content
                        val id = post.get_id()
                        val prev = reader.previousPosition()
                        g0_2.a(u0_2.b).launch(block = ReadingTimeTask(
                            1000.0,
                            secElapsed,
                            prev,
                            id,
                            con
                        )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
