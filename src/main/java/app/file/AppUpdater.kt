/*
 * Checks whether a forced update is needed by fetching the Android config from the server and
 * comparing its force_update_code with the built-in version 174. Each fetched config is saved as
 * JSON in shared preferences, where ConfigStore.loadSavedConfig reads it back. A positive result
 * is held in the object's two mutable fields for one hour, and startUpdateFlow passes it to the
 * Play Core update manager.
 */
package app.file

import android.util.Log
import app.network.ApiService
import app.network.ResponseMapper
import prefs.AppPrefs
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.AndroidServerConfig
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson

object AppUpdater {

    private var cachedVersionCode: Int? = null
    /**
     * Set only when an update is found, so a result of no update is not held and the next call
     * fetches again.
     */
    private var lastCheckTime: Long = 0
    // Cache for 1 hour (3600000 ms)
    private const val CACHE_DURATION = 60 * 60 * 1000L

    suspend fun checkForUpdate(): Int? {
        val now = System.currentTimeMillis()
        // lastCheckTime starts at 0, so the first call always fetches. A hit at t=1000 is returned
        // from cache up to and including t=3601000.
        if (lastCheckTime + CACHE_DURATION >= now) {
            return cachedVersionCode
        }

        val responseMapper = ResponseMapper<AndroidServerConfig>()
        val response = ApiService.ServiceHolder.appService.getAndroidConfig()
        val config = responseMapper.unwrap(response).data as AndroidServerConfig?

        if (config != null) {
            Log.d("AppUpdater", "GOT the config $config, Current BuildConfig 174")
            // Saved after every successful fetch, whether or not an update is needed.
            AppPrefs.sharedPreferences.edit().putString(ConfigStore.KEY_CURRENT_CONFIG, Gson().toJson(config)).apply()

            val minRequiredVersion = config.force_update_code
            val currentVersion = 174

            // Strictly greater, so a force_update_code of 174 needs no update and 175 does.
            if (minRequiredVersion > currentVersion) {
                cachedVersionCode = minRequiredVersion
                lastCheckTime = System.currentTimeMillis()
                return minRequiredVersion
            }
        }

        return null // No Update needed
    }

    fun startUpdateFlow(activity: MainActivity, minRequiredVersion: Int) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        val listener = UpdateInfoCallback(minRequiredVersion, appUpdateManager, activity)
        // The update info arrives asynchronously, and the callback runs only if that task
        // succeeds.
        appUpdateInfoTask.addOnSuccessListener(listener)
    }

    object ConfigStore {
        const val KEY_CURRENT_CONFIG = "CURRENT_APP_CONFIG"

        fun loadSavedConfig(): AndroidServerConfig {
            val json = AppPrefs.sharedPreferences.getString(KEY_CURRENT_CONFIG, null)
            return if (json != null) {
                // Malformed JSON falls back to a default config instead of throwing.
                try { Gson().fromJson(json, AndroidServerConfig::class.java) } catch (e: Exception) { AndroidServerConfig() }
            } else {
                AndroidServerConfig()
            }
        }
    }


}
