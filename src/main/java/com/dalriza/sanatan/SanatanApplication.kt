/*
 * Sets up the process-wide singletons when the app starts and tracks whether the device has a
 * network. onCreate fills static holders in a fixed order: preferences, two HTTP clients, network
 * watching, analytics, web cache directory, Room database, file storage and notification channels.
 * Only after all of that does it publish the application itself in the companion. Network state
 * flows from a ConnectivityManager callback and from registerNetworkCallback into
 * networkAvailable, which is recomputed whenever registration is redone after a lost network or
 * when the app resumes.
 */
package com.dalriza.sanatan

import prefs.AppPrefs

import app.network.CookieInterceptor
import app.network.ApiService
import app.network.OfflineFallbackInterceptor
import app.network.CookieInterceptor2
import app.network.HttpClientBuilder
import app.network.GifApi

import app.file.CachingWebViewClient

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

import androidx.room.Room

import com.dalriza.sanatan.core.SanatanDatabase

import java.io.File

import app.database.SyncPrefsMigration
import app.database.UploadDownloadManager
import storage.FileStorage

import notification.NotificationHelper
import notification.NotificationChannelType

import app.analytics.Analytics

class SanatanApplication : Application() {
    
    companion object {
        /**
         * Assigned only at the end of onCreate, so code that reads it while onCreate is still
         * running hits an uninitialized lateinit and throws.
         */
        lateinit var instance : SanatanApplication
    }

    /**
     * Tells registerNetworkCallback whether the shared callback object is already registered,
     * because ConnectivityManager rejects registering the same callback twice.
     */
    private var networkCallbackRegistered = false

    override fun onCreate() {
        // Initialize SharedPreferences statically
        AppPrefs.prefs = applicationContext.getSharedPreferences("Dalriza", Context.MODE_PRIVATE)
        
        // Initialize the app API
        val apiClientBuilder = HttpClientBuilder(applicationContext, "app", System.getProperty("sanatan.api.url", "https://api.backend.example"))
        apiClientBuilder.interceptors = listOf(OfflineFallbackInterceptor(), CookieInterceptor(), CookieInterceptor2())
        ApiService.instance = apiClientBuilder.build().create(ApiService::class.java)

        // Initialize Tenor GIF API
        val gifClientBuilder = HttpClientBuilder(null, "tenor", System.getProperty("sanatan.gif.url", "https://tenor.googleapis.com"))
        gifClientBuilder.interceptors = listOf(OfflineFallbackInterceptor())
        GifApi.instance = gifClientBuilder.build().create(GifApi::class.java)

        // Monitor network state
        registerNetworkCallback()

        // Initialize Analytics globally
        Analytics.instance = Analytics(applicationContext)

        // Read the web client's default cache mode before creating the cache
        CachingWebViewClient.DEFAULT_CACHE_MODE
        val cacheDir = applicationContext.cacheDir
        val webCacheDir = File(cacheDir, "web_cache")
        // mkdirs also creates any missing parent directories, and its result is not checked.
        if (!webCacheDir.exists()) webCacheDir.mkdirs()
        CachingWebViewClient(webCacheDir)

        // Initialize the Database
        SanatanDatabase.instance = Room.databaseBuilder(applicationContext, SanatanDatabase::class.java, "sanatan:database:v2")
            .fallbackToDestructiveMigration()
            .addCallback(SyncPrefsMigration())
            .build()

        // Initialize file storage
        FileStorage.instance = FileStorage(applicationContext.filesDir)
        // Must come after the FileStorage line, because it reads FileStorage.instance.root.
        UploadDownloadManager.instance = UploadDownloadManager(FileStorage.instance.root)

        // Initialize Notification Engine
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        NotificationHelper.instance = NotificationHelper(notificationManager, applicationContext)
        // Notification channels exist only from API 26, so older devices skip channel creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationHelper.instance.createChannel(NotificationChannelType.MANTRA)
            NotificationHelper.instance.createChannel(NotificationChannelType.BOOK)
            NotificationHelper.instance.createChannel(NotificationChannelType.SONG)
            NotificationHelper.instance.createChannel(NotificationChannelType.RASHIFAL)
            NotificationHelper.instance.createChannel(NotificationChannelType.OTHER)
            NotificationHelper.instance.createChannel(NotificationChannelType.CHAT)
        }
        instance = this
        super.onCreate()
    }

    /**
     * Uses a main-looper handler, so the delayed re-registration runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val reconnectRunnable = Runnable { registerNetworkCallback() }
    private var activeNetwork: Network? = null
    @JvmField var networkAvailable = true

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // A network appearing cancels any re-registration still pending from an earlier loss.
            handler.removeCallbacks(reconnectRunnable)
            activeNetwork = network
            networkAvailable = true
            super.onAvailable(network)
        }
        override fun onLost(network: Network) {
            // Only the loss of the tracked network matters here. networkAvailable is not cleared
            // at this point but recomputed when the delayed re-registration reads activeNetwork.
            // For example, with a loss at 0 ms and no onAvailable by 1000 ms, re-registration
            // finds no active network and sets the flag to false.
            if (activeNetwork == network) {
                // Re-register after a short delay unless the network comes back first
                handler.postDelayed(reconnectRunnable, 1000)
            }
            super.onLost(network)
        }
    }

    /**
     * Called by MainActivity.onResume: the network state is captured again on every return.
     */
    fun onAppResumed() = registerNetworkCallback()

    @SuppressLint("MissingPermission")
    fun registerNetworkCallback() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request = NetworkRequest.Builder().build()

            // Unregistering first keeps a single registration. Exceptions from unregistering are
            // ignored so that registration still proceeds.
            try {
                if (networkCallbackRegistered) {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
            } catch(_:Exception){}
            connectivityManager.registerNetworkCallback(request, networkCallback)
            networkCallbackRegistered = true

            // Initial capture
            @Suppress("DEPRECATION")
            val connectivityManagerDeprecated = connectivityManager
            // activeNetwork needs API 23, hence the M guard. A null result means there is no
            // default network, so the flag becomes false.
            activeNetwork = connectivityManagerDeprecated.activeNetwork
            networkAvailable = activeNetwork != null
            return
        }
        // Below API 23 nothing is monitored, and the flag is forced to true.
        networkAvailable = true
    }
}
