/*
 * Rebuilds each outgoing request with one Cookie header per stored entry of the cookie:app string
 * set, plus an app_id header. The first time no app_id is stored, it creates a random UUID and
 * saves it.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import prefs.AppPrefs
import java.util.UUID

internal class CookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val prefs = AppPrefs.sharedPreferences
        // Only the text before the first ';' is sent, so an entry like a=b; Path=/ becomes a=b; an
        // absent set yields no Cookie header.
        prefs.getStringSet("cookie:app", HashSet<String>())!!.forEach { cookie ->
            request.addHeader("Cookie", cookie.substringBefore(';').trim())
        }
        // The generated id is written back with apply(), and later requests read it instead of
        // generating a new one.
        val app_id = prefs.getString("app_id",null) ?: UUID.randomUUID().toString().apply {
            prefs.edit().putString("app_id",this).apply()
        }
        request.addHeader("app_id", app_id)
        return chain.proceed(request.build())
    }
}
