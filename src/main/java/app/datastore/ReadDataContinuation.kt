/*
 * Holds the saved state of a suspended readDataOrHandleCorruption call: its fields keep values
 * across suspension, and invokeSuspend stores the incoming result, flags label and calls
 * readDataOrHandleCorruption again with false and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ReadDataContinuation(
    val store: DataStoreImpl<Any?>,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var pair: Any? = null
    var key: Serializable? = null
    var dataRef: Ref.ObjectRef<*>? = null
    var missingLaunches: Boolean = false
    var data: Any? = null
    var version = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so the lower bits of label stay as they
        // were.
        label = label or Int.MIN_VALUE
        return store.readDataOrHandleCorruption(false, this)
    }
}
