package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Holds the system NotificationManager and creates the app's channels, set up once by
 * SanatanApplication.
 */
class NotificationHelper(@JvmField val notificationManager: NotificationManager, val context: Context) {
    companion object {
        lateinit var instance: NotificationHelper
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(type: NotificationChannelType) {
        notificationManager.createNotificationChannel(
            NotificationChannel(type.name, type.title, type.importance)
        )
    }
}
