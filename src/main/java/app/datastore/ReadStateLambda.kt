/*
 * Returns store.h.c() directly when it is already an F_2; otherwise invokes store.h, turns any
 * Throwable into J_2(-1, t), and on success returns store.e(false).
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope
import app.datastore.F_2
import app.datastore.J_2
import app.datastore.S_2

class ReadStateLambda(
    val store: DataStoreImpl<Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope): S_2<Any?> {
        return if (store.h.c() is F_2)
            store.h.c()
        else {
            try {
                store.h()
            } catch (t: Throwable) {
                return J_2(-1, t)
            }
            store.e(false)
        }
    }
}
