package app.network

import Y9.E_2
import Y9.u_2
import app.common.AppPrefs
import da.f_2
import java.util.UUID

internal class CookieInterceptor : u_2 {
    override fun a(chain: f_2): E_2 {
        val request = chain.e.b()
        val prefs = AppPrefs.sharedPreferences
        prefs.getStringSet("cookie:app", HashSet<String>())!!.forEach { cookie ->
            request.c.a("Cookie", cookie)
        }
        // app_id is generated once and then persisted, so later requests reuse the stored value
        // rather than a fresh UUID.
        val app_id = prefs.getString("app_id",null) ?: UUID.randomUUID().toString().apply {
            prefs.edit().putString("app_id",this).apply()
        }
        request.c.a("app_id", app_id)
        return chain.b(request.a())
    }
}
