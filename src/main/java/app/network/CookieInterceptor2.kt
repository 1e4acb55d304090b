/*
 * Records cookies from every response and turns some failures into a made-up reply. After the rest
 * of the chain returns, any Set-Cookie values are stored as a string set in the app preferences.
 * If that saving throws, or the chain throws anything other than an IOException, the caller gets a
 * 200 response instead, with a default SanatanResponseBody as its JSON body. IOExceptions from the
 * call still reach the caller.
 */
package app.network

import android.util.Log
import prefs.AppPrefs
import com.dalriza.sanatan.data.SanatanResponseBody
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

/**
 * Saves the cookies from every response. Network failures are passed on to the caller; other
 * failures are replaced with a synthetic 200 response.
 */
class CookieInterceptor2 : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        try {
            val response = chain.proceed(originalRequest)
            val headers = response.headers
            try {
                // Headers.values matches the name regardless of case. A response with no
                // Set-Cookie leaves the stored set as it was, while a response with any replaces
                // the whole set.
                if (headers.values("Set-Cookie").isNotEmpty()) {
                    // Duplicate header values collapse to one entry.
                    val hashSet = HashSet<String>()
                    for (header in headers.values("Set-Cookie")) {
                        hashSet.add(header)
                    }
                    // The key built here is "cookie:app". apply() updates the in-memory
                    // preferences at once and writes to disk in the background.
                    AppPrefs.sharedPreferences.edit().putStringSet(
                        StringBuilder()
                            .append("cookie:")
                            .append("app").toString(),
                        hashSet)
                        .apply()
                }
                return response
            } catch (e: Exception) {
                val sanatanResponse = SanatanResponseBody()
                val responseBody = Gson().toJson(sanatanResponse)

                val body = responseBody.toResponseBody("application/json".toMediaTypeOrNull())
                Log.e("INTERCEPTOR", "Internet Problem" , e)
                // The real response is dropped here, so the caller sees success even though the
                // cookies were not saved.
                return Response.Builder()
                    .code(200)
                    .message("SUCCESS")
                    .protocol(Protocol.HTTP_1_1)
                    .request(chain.request())
                    .body(body)
                    .build()

            }
        } catch (e: Exception) {
            // Reached when the call itself fails. An IOException from proceed() is passed on.
            if (e is IOException) throw e
            val sanatanResponse = SanatanResponseBody()
            val responseBody = Gson().toJson(sanatanResponse)

            val body = responseBody.toResponseBody("application/json".toMediaTypeOrNull())
            Log.e("INTERCEPTOR", "Internet Problem" , e)
            return Response.Builder()
                .code(200)
                .message("SUCCESS")
                .protocol(Protocol.HTTP_1_1)
                .request(chain.request())
                .body(body)
                .build()
        }
    }
}
