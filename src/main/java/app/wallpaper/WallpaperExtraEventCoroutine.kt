/*
 * Records an EXTRA action for one post under the wallpaper screen's user id, and is itself a
 * suspend function of CoroutineScope.
 */
package app.wallpaper

import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import app.repo.PostActionRepo
import kotlinx.coroutines.CoroutineScope

class WallpaperExtraEventCoroutine(
    private val wallpaperScreen: WallpaperPageScreen,
    private val post: Post,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        PostActionRepo.updateNewAction(wallpaperScreen.getUserId(), post._id, PostEventType.EXTRA)
    }
}
