/*
 * Records an EXTRA action for one post under the screen's user id, and is itself a suspend
 * function of CoroutineScope.
 */
package app.wallpaper

import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import app.repo.PostActionRepo
import kotlinx.coroutines.CoroutineScope

class LiveWallpaperExtraEventCoroutine(
    private val profileScreen: UserScreen,
    private val post: Post,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        PostActionRepo.updateNewAction(profileScreen.getUserId(), post._id, PostEventType.EXTRA)
    }
}
