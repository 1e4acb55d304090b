/*
 * Records a VIEW action for posts[index] under the screen's user id, and an index outside posts
 * throws IndexOutOfBoundsException.
 */
package app.wallpaper

import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import app.repo.PostActionRepo
import kotlinx.coroutines.CoroutineScope

class LiveWallpaperViewEventCoroutine(
    private val liveScreen: WallpaperPageState,
    private val posts: List<Post>,
    private val index: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        PostActionRepo.updateNewAction(liveScreen.getUserId(), posts[index]._id, PostEventType.VIEW)
    }
}
