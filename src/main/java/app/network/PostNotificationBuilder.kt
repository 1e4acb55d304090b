/*
 * Builds and posts an ongoing, silent notification showing images of posts. invoke() loads the
 * posts for the current user's language on the IO dispatcher, stores them in
 * NotificationState.posts and decodes their downloaded files through
 * NotificationState.loadPostThumb. When at least three decode, it fills three image slots, each of
 * which opens MainActivity for its post. The notification always uses id 193, so each call
 * replaces the previous one.
 */
package app.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationChannelType

class PostNotificationBuilder(private val context: Context) {

    suspend operator fun invoke() {
        val user = UserRepository.getCurrentUser()
        // Falls back to "hi" when there is no current user or no language set; the god posts
        // (mtype 100).
        val posts = withContext(Dispatchers.IO) { PostRepository.postDao.getPostsByLangSync(user?.lang ?: "hi", 100) }
        NotificationState.posts = posts
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_layout)

        // Every post is decoded, not just three, and this runs on the caller's dispatcher rather
        // than IO. Posts without a readable downloaded file are dropped.
        val firstThreeBitmaps = NotificationState.posts.mapNotNull {
            NotificationState.loadPostThumb(context.applicationContext, it)
        }

        // With fewer than three images, no slot is filled or made clickable and the layout shows
        // as it is.
        if (firstThreeBitmaps.size >= 3) {

            val firstBitmap = firstThreeBitmaps[0].second
            remoteViews.setImageViewBitmap(R.id.Image1, firstBitmap)
            val secondBitmap = firstThreeBitmaps[1].second
            remoteViews.setImageViewBitmap(R.id.Image2, secondBitmap)
            val thirdBitmap = firstThreeBitmaps[2].second
            remoteViews.setImageViewBitmap(R.id.Image3, thirdBitmap)

            remoteViews.setOnClickPendingIntent(
                R.id.Image1,
                NotificationState.PendingIntents.createPendingIntent(
                    context,
                    firstThreeBitmaps[0].first
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.Image2,
                NotificationState.PendingIntents.createPendingIntent(
                    context,
                    firstThreeBitmaps[1].first
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.Image3,
                NotificationState.PendingIntents.createPendingIntent(
                    context,
                    firstThreeBitmaps[2].first
                )
            )
        }


        val notificationManager = NotificationManagerCompat.from(context)
        // The channel id is the SONG enum name. On Android 8 and later the notification is not
        // shown unless a channel with that id exists.
        val notificationBuilder = NotificationCompat.Builder(context, NotificationChannelType.SONG.name)
        notificationBuilder.setSmallIcon(R.drawable.temp_logo)
        notificationBuilder.setCustomContentView(remoteViews)
        notificationBuilder.setCustomBigContentView(remoteViews)
        notificationBuilder.setSilent(true)
        // Ongoing keeps the user from swiping the notification away.
        notificationBuilder.setOngoing(true)


        // Android 13 and later need the POST_NOTIFICATIONS runtime permission. Without it nothing
        // is posted and no error is raised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                notificationManager.notify(193, notificationBuilder.build())
            }
        } else {
            notificationManager.notify(193, notificationBuilder.build())
        }
    }
}
