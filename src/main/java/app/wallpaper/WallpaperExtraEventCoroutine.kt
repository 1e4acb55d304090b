package app.wallpaper

import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import F5.PostActionRepo
import kotlinx.coroutines.CoroutineScope

class WallpaperExtraEventCoroutine(
    private val wallpaperScreen: WallpaperPageScreen,
    private val post: Post,
) {
    /**
     * Records an EXTRA action on this post for the wallpaper screen's current user.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        PostActionRepo.instance.updateNewAction(wallpaperScreen.getUserId(), post._id, PostEventType.EXTRA)
    }
}
