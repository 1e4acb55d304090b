/*
 * Reads store.i() and wraps it in a c_2 with its hash code (0 for null), an int that is priority
 * when value is false and store.g().e() otherwise, and the value itself.
 */
package app.datastore

import app.datastore.c_2

class ReadCorruptionResultLambda(
    val store: DataStoreImpl<Any?>,
    val priority: Int,
) {
    suspend operator fun invoke(value: Boolean): c_2<Any?> {
        val data = store.i()
        val v = if (!value) priority else {
            val handler = store.g()
            handler.e()
        }
        return c_2(data?.hashCode() ?: 0, v, data)
    }


}
