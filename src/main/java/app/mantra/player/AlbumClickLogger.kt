/*
 * Sends the MANTRA_ALBUM_CLICKED analytics event carrying the post's _id and name.
 */
package app.mantra.player

import app.analytics.Analytics
import com.dalriza.sanatan.data.Post

class AlbumClickLogger(val post: Post) {
    suspend operator fun invoke() {
        Analytics.instance.trackEvent("MANTRA_ALBUM_CLICKED" ,
            mapOf("_id" to post._id, "name" to post.name()))
    }
}
