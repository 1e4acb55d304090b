/*
 * A suspend function object that, launched in a coroutine scope, logs one mandir album click event
 * carrying the post's id and name.
 */
package app.feed.action

import app.analytics.Analytics
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope

class MandirAlbumClickHandler(val post: Post) : (suspend (CoroutineScope) -> kotlin.Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
                                        Analytics.instance.log("MANDIR_ALBUM_CLICKED", mapOf("_id" to post._id, "name" to post.name()))
    }
}
