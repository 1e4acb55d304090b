/*
 * Holds shared state for the post notification: a Compose ready flag and the posts last loaded by
 * PostNotificationBuilder. It also provides a helper that reads a post's downloaded image and a
 * factory for the intents that the notification images open.
 */
package app.network

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import java.io.File

object NotificationState {
    val readyState = mutableStateOf(true)
    var posts= emptyList<Post>()

    /**
     * Returns the post id with the bitmap decoded from its downloaded file. It returns null when
     * the post has no dfile, is still marked to download, or its file is missing or can't be
     * decoded. Base64.decode throws on malformed input, and this method does not catch it.
     */
    fun loadPostThumb(context: Context, post: Post): Pair<String, Bitmap>? {
        val dfile = post.dfile ?: return null
        val thumbnail = dfile.thumbnail
        val decoded = if (!thumbnail.isNullOrEmpty()) {
            val bytes = Base64.decode(thumbnail, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            null
        }
        // Falls back to a blank 4x4 image when the thumbnail is missing or can't be decoded
        val painter = if (decoded != null) {
            BitmapPainter(decoded.asImageBitmap().also { it.prepareToDraw() })
        } else {
            BitmapPainter(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).asImageBitmap())
        }
        // Thumbnail states; their values are not read here
        mutableStateOf(painter)
        mutableStateOf<Bitmap?>(null)

        val bitmap = if (post.downloadState != DownloadState.TO_DOWNLOAD.value) {
            // Example: a post with _id "a1" and extension "jpg" is looked for at filesDir/a1.jpg.
            val file = File(context.filesDir, "${post._id}.${dfile.extension}")
            if (file.exists()) BitmapFactory.decodeFile(file.path) else null
        } else {
            null
        }
        return if (bitmap != null) Pair(post._id, bitmap) else null
    }

    object PendingIntents {
        fun createPendingIntent(context: Context, cdata: String): PendingIntent {
            // Each image opens MainActivity with page "aarti" and the post id as cdata.
            val selectIntent = Intent(context, MainActivity::class.java)
            selectIntent.putExtra("page", "aarti")
            selectIntent.putExtra("cdata", cdata)
            // The request code is the hash of cdata, so posts with different ids normally get
            // separate intents. FLAG_UPDATE_CURRENT refreshes the extras of an existing intent
            // with the same code, and Android 12 and later require a mutability flag such as
            // FLAG_IMMUTABLE.
            return PendingIntent.getActivity(
                context, cdata.hashCode(), selectIntent, PendingIntent.FLAG_UPDATE_CURRENT
                            or PendingIntent.FLAG_IMMUTABLE
            )!!
        }
    }
}
