/*
 * Stops requests when the app reports no network and masks call failures. Both cases yield a 404
 * with a default SanatanResponseBody JSON body, which ResponseMapper.unwrap turns into an
 * unsuccessful Wrapped.
 */
package app.network

import android.util.Log
import com.dalriza.sanatan.SanatanApplication
import com.dalriza.sanatan.data.SanatanResponseBody
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class OfflineFallbackInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Requires SanatanApplication.instance to exist; if it is null, the !! throws before any
        // request is made. The inner return exits intercept directly.
        return if (!SanatanApplication.instance?.networkAvailable!!) {
            val sanatanResponse404 = SanatanResponseBody()
            val json = Gson().toJson(sanatanResponse404)
            return Response.Builder()
                .code(404)
                .message("SUCCESS")
                .protocol(Protocol.HTTP_1_1)
                .request(chain.request())
                .body(json.toResponseBody("application/json".toMediaTypeOrNull()))
                .build()

        } else try {
            // Unlike CookieInterceptor2, this also catches IOExceptions, so a timeout or dropped
            // connection never reaches the caller as an exception.
            chain.proceed(chain.request())
        } catch (e: Exception) {
            val sanatanResponse = SanatanResponseBody()
            val responseBody = Gson().toJson(sanatanResponse)

            val body = responseBody.toResponseBody("application/json".toMediaTypeOrNull())
            Log.e("INTERCEPTOR", "Internet Problem {${e.message}", e)
            // A failed call returns a 404 with the default body, as in the offline case.
            Response.Builder()
                .code(404)
                .message("SUCCESS")
                .protocol(Protocol.HTTP_1_1)
                .request(chain.request())
                .body(body)
                .build()
        }
    }
}
