/*
 * Declares a callback that can be resumed, with a boolean try-resume step.
 */
package app.coroutine

interface Resumable<R> {
    fun tryResume(e: Any?, cause: Any?): Boolean
    fun resume(value: Unit): Unit
}
