/*
 * Keeps a registration state in one volatile field that changes only through compare-and-set
 * loops. The state starts at STATE_REG, collects registered values into a list, and ends either in
 * STATE_CANCELLED or in a completed marker. Cancellation comes in through i or c, and values come
 * in through tryComplete.
 */
package app.coroutine

import L9.Q0_2
import L9.g_2
import L9.h_2
import Q9.x_2

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ResumeState<R> : g_2(), Resumable<R>, Q0_2 {
    @Volatile
    private var state: Any? = ResumeStates.STATE_REG

    inner class CancelledMarker

    override fun i(e: Throwable?) {
        // Cancels from every state except STATE_COMPLETED, which drops any registered list. A
        // failed CAS means another thread moved the state first, so the loop reads it again.
        while (true) { // CAS loop
            val cur = stateUpdater.get(this)
            if (cur === ResumeStates.STATE_COMPLETED) {
                return
            }
            if (stateUpdater.compareAndSet(this, cur, ResumeStates.STATE_CANCELLED)) {
                return
            }
        }
    }

    override fun h(value: x_2<*>, index: Int) {

    }

    override fun resume(value: Unit) {

    }

    override fun tryResume(e: Any?, cause: Any?): Boolean {
        return tryComplete(e) == 0
    }

    override fun c(cause: Any?): Any? {
        // The cast throws unless cause is a Throwable or null.
        i(cause as Throwable?)
        return Unit
    }

    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater<ResumeState<*>, Any>(
            ResumeState::class.java, Any::class.java, "state")
    }

    // 1 -- registered, 2 -- cancelled, 3 -- already completed
    fun tryComplete(e: Any?): Int {
        while (true) { // CAS loop
            val cur = stateUpdater.get(this)
            // Each append swaps in a new list: STATE_REG followed by e1 gives [e1], and a later e2
            // gives [e1, e2]. An h_2 state is read again until something replaces it.
            return when (cur) {
                is h_2 -> continue
                ResumeStates.STATE_COMPLETED, is ResumeState<*>.CancelledMarker -> 3
                ResumeStates.STATE_CANCELLED -> 2
                ResumeStates.STATE_REG -> {
                    // first registration, start a new list
                    if (stateUpdater.compareAndSet(this, cur, listOf(e))) return 1
                    continue // CAS failed -> retry operation all over again
                }
                is List<*> -> {
                    // append to the already registered ones
                    if (stateUpdater.compareAndSet(this, cur, cur + e)) return 1
                    continue // CAS failed -> retry operation all over again
                }
                else -> error("Unexpected state: $cur")
            }
        }
    }
}
