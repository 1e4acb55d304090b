package notification

import android.app.NotificationManager

/**
 * The app's notification channels; the channel id is the entry's name (e.g. "MANTRA").
 */
enum class NotificationChannelType(val title: String, val importance: Int) {
    MANTRA("Mantra", NotificationManager.IMPORTANCE_LOW),
    BOOK("Book", NotificationManager.IMPORTANCE_DEFAULT),
    SONG("Song", NotificationManager.IMPORTANCE_LOW),
    RASHIFAL("Rashifal", NotificationManager.IMPORTANCE_DEFAULT),
    OTHER("Other", NotificationManager.IMPORTANCE_DEFAULT),
    CHAT("Chat", NotificationManager.IMPORTANCE_HIGH)
}
