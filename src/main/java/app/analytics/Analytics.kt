package app.analytics

import android.content.Context
import android.util.Log
import app.network.ApiService
import com.dalriza.sanatan.data.EventData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * App-wide event log, set up once by SanatanApplication. Each event goes to the backend
 * (utils/log) with its params as a JSON string; a failed send is dropped.
 */
class Analytics(val context: Context) {
    companion object {
        lateinit var instance: Analytics
    }

    private val gson = Gson()
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }

    @JvmOverloads
    fun logEvent(event: String, params: Map<String, Any?> = emptyMap()) {
        Log.d("ANALYTICS", "$event $params")
        val data = EventData(event, gson.toJson(params))
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ApiService.appService.sendLog(data)
            } catch (e: Exception) {
                Log.w("ANALYTICS", "$event not sent", e)
            }
        }
    }

    @JvmOverloads
    fun track(event: String, params: Map<String, Any?> = emptyMap()) = logEvent(event, params)

    fun log(event: String, params: Map<String, Any?>) = logEvent(event, params)

    fun trackEvent(event: String, params: Map<String, Any?>) = logEvent(event, params)
}
