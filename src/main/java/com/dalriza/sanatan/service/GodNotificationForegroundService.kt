/*
 * Keeps a persistent, silent foreground notification whose custom layout opens the wallpaper,
 * mantra or status pages of MainActivity. ServiceStarter checks the GOD_NOTIFICATION_SERVICE
 * preference and whether notifications are enabled. On Android 8+ it creates the dalriza_song
 * channel, then starts the service. onStartCommand first calls startForeground with a plain
 * layout, then reposts notification 193 with click intents wired in. Dismissing the notification
 * fires GodNotifRestartReceiver, which calls ServiceStarter again.
 */
package com.dalriza.sanatan.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.R

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import prefs.AppPrefs.sharedPreferences

class GodNotificationForegroundService : Service() {

    companion object {
        val running = AtomicBoolean(false)
    }

    private val scope = CoroutineScope(Job() + Dispatchers.Main) // Create Coroutine Scope

    object ServiceStarter {
        fun startServiceIfAllowed(context: Context) {
            // Checking the user's switch here covers direct callers as well as the restart
            // receiver.
            if (!isServiceEnabled()) return

            val appContext = context.applicationContext
            val notificationManager = NotificationManagerCompat.from(appContext)

            // Notifications must be enabled; on Android 13+ the check is repeated for the permission
            if (!notificationManager.areNotificationsEnabled() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notificationManager.areNotificationsEnabled())) {
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val myNotificationManager =
                    appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                var notificationChannelLow =
                    myNotificationManager.getNotificationChannel("dalriza_song")

                // The channel is created only once, so an existing channel keeps any settings the
                // user changed in system settings.
                if (notificationChannelLow == null) {
                    notificationChannelLow = NotificationChannel(
                        "dalriza_song",
                        "Song",
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        setShowBadge(true)
                        enableVibration(false)
                        enableLights(false)
                        description = "Persistent god images"
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }
                    myNotificationManager.createNotificationChannel(notificationChannelLow)
                }
            }

            // Only one caller at a time issues the start request. The flag is cleared again once
            // the request returns or throws, so later calls can start again.
            if (running.compareAndSet(false, true)) {
                try {
                    val service =
                        Intent(appContext, GodNotificationForegroundService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From Android 8 the service started this way must call startForeground
                        // promptly, which onStartCommand does before anything else.
                        appContext.startForegroundService(service)
                    } else {
                        appContext.startService(service)
                    }
                } catch (t: Throwable) {
                    // Clearing the flag before rethrowing keeps a failed start from blocking later
                    // attempts.
                    running.set(false)
                    throw t
                }
                running.set(false)
            }
        }

        // Defaults to enabled when the preference has never been written.
        fun isServiceEnabled() = sharedPreferences.getBoolean("GOD_NOTIFICATION_SERVICE",true)
    }


    /**
     * Not bindable; it runs only as a started service.
     */
    override fun onBind(intent: Intent?) = null

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        stopForeground(true) // Ensure Foreground Service is stopped properly
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A bare layout is enough to meet the startForeground deadline before the click intents
        // are built.
        val baseNotification = buildNotification(RemoteViews(packageName, R.layout.image_list))
        // Failures from startForeground are swallowed, so the service still posts the wired
        // notification below.
        try {
            // On Android 10+ the media playback foreground type is passed along with the
            // notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(
                193,
                baseNotification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
            else startForeground(
                193,
                baseNotification
            )
        } catch (_: Exception) {
        }

        // Each image and its label get the same page's PendingIntent, so tapping either one opens
        // the same screen.
        val finalRemoteView = RemoteViews(packageName, R.layout.image_list)
        finalRemoteView.setOnClickPendingIntent(R.id.img_wallpaper, buildPageIntent("wallpaper"))
        finalRemoteView.setOnClickPendingIntent(R.id.text_wallpaper, buildPageIntent("wallpaper"))
        finalRemoteView.setOnClickPendingIntent(R.id.img_mantra, buildPageIntent("mantra"))
        finalRemoteView.setOnClickPendingIntent(R.id.text_mantra, buildPageIntent("mantra"))
        finalRemoteView.setOnClickPendingIntent(R.id.img_status, buildPageIntent("status"))
        finalRemoteView.setOnClickPendingIntent(R.id.text_status, buildPageIntent("status"))

        val finalNotification = buildNotification(finalRemoteView)
        // Reusing id 193 replaces the foreground notification in place instead of adding a second
        // one.
        NotificationManagerCompat.from(this).notify(193, finalNotification)

        // A sticky restart may deliver a null intent, which is harmless here because the intent is
        // never read.
        return START_STICKY // Restart service if killed
    }

    /**
     * Builds an ongoing, silent notification on the dalriza_song channel, using the given layout
     * for both the collapsed and expanded views. Its delete intent broadcasts to
     * GodNotifRestartReceiver.
     */
    fun buildNotification(images: RemoteViews): Notification {

        val intent = Intent(this, GodNotifRestartReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every build reuse one broadcast
        // PendingIntent.
        val delIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE);

        val builder = NotificationCompat.Builder(this, "dalriza_song").apply {
            setSmallIcon(R.drawable.sanatan_outline)
            setCustomContentView(images)
            setCustomBigContentView(images)
            setSilent(true)
            // flag 2 marks the notification as ongoing
            setOngoing(true)
            setCategory("service")
            setPriority(1)
        }

        builder.setDeleteIntent(delIntent);

        return builder.build()
    }

    /**
     * The page name's hashCode is the request code, so different pages normally get separate
     * PendingIntents instead of overwriting each other's "page" extra.
     */
    fun buildPageIntent(page: String) = PendingIntent.getActivity(
        this,
        page.hashCode(),
        Intent(this, MainActivity::class.java).apply {
            putExtra("page", page)
            putExtra("cdata", "")
            // CLEAR_TOP clears any activities above an existing MainActivity, and NEW_TASK is
            // needed because the launch comes from outside an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        },
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

}
