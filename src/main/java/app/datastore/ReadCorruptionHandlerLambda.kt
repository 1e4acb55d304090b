/*
 * Runs store.i() into the shared v and sets flags from store.g().e(); if b_2 is thrown, flags
 * instead takes store.k of whatever v already holds, with true.
 */
package app.datastore

import kotlin.jvm.internal.Ref
import app.datastore.b_2

class ReadCorruptionHandlerLambda(
    val v: Ref.ObjectRef<Any?>,
    val store: DataStoreImpl<Any?>,
    val flags: Ref.IntRef,
) {
    suspend operator fun invoke() {
        try {
            v.element = store.i()
            val context = store.g()
            flags.element = context.e()
        } catch (e: b_2) {
            // v may still hold the value from before the call when i() is what threw, since the
            // assignment never happened.
            flags.element = store.k(v.element, true)
        }
    }
}
