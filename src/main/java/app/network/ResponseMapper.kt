/*
 * Turns a Retrofit response whose body is a Wrapper into a Wrapped result; the instance method
 * just forwards to the companion with the class's type.
 */
package app.network

import com.dalriza.sanatan.data.Wrapper
import retrofit2.Response

class ResponseMapper<T> {

    fun unwrap(result: Response<*>?): Wrapped<T> = Companion.unwrap(result)

    companion object {
        // Success needs a non-null 2xx response, a Wrapper body and an error_code other than 999.
        // A non-null obj then gives Wrapped(true, obj). A null obj passes on the wrapper's status
        // with null data, so success can be true with no data.
        fun <T> unwrap(result: Response<*>?): Wrapped<T> {
            if (result != null && result.isSuccessful) {
                // A body that is not a Wrapper throws ClassCastException here.
                when (val earlyWrapper=result.body() as Wrapper<*>?) {
                    null -> return Wrapped(
                        false,
                        null
                    )

                    else -> {
                        if (earlyWrapper.error_code == 999)
                            return Wrapped(
                                false,
                                null
                            )
                        val obj = earlyWrapper.obj
                        // The cast to T is unchecked because of type erasure, so a wrong type
                        // fails only where the caller uses the data.
                        if (obj != null) return Wrapped(
                            true,
                            obj as T
                        )
                        return Wrapped(
                            earlyWrapper.status,
                            null
                        )
                    }
                }
            } else {
                // A missing response and every non-2xx code fail, including the synthetic offline
                // 404.
                return Wrapped(
                    false,
                    null
                )
            }
        }
    }
}
