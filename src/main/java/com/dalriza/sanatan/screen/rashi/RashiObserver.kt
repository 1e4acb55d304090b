/*
 * Tracks how long a post stays in the foreground: ON_RESUME stamps the shared timer, and ON_PAUSE
 * launches a coroutine that computes elapsed milliseconds and hands them, with the given period
 * and the post id, to a ViewTimeTask.
 */
package com.dalriza.sanatan.screen.rashi

import com.dalriza.sanatan.data.PostV2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import lg.g0_2
import lg.u0_2

internal class RashiObserver(val timer: Ref.LongRef, val post:PostV2, val period: Long): androidx.lifecycle.LifecycleEventObserver{
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_RESUME -> {
                timer.element = System.currentTimeMillis()
            }
            androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> {
                if(timer.element != 0L){
                    g0_2.a(u0_2.b).launch {
                        // Unlike ReaderObserver, the end time and the timer reset happen inside
                        // the launched coroutine, so the measured span runs until that coroutine
                        // executes.
                        val end = System.currentTimeMillis()
                        val secElapsed = end - timer.element
                        timer.element = 0L

                        val id = post.get_id()
                        g0_2.a(u0_2.b).launch(block = ViewTimeTask(
                            1000.0,
                            secElapsed,
                            period,
                            id
                        )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
