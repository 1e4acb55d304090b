package app.wallpaper

import B5.UserScreen
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import F5.PostActionRepo
import kotlinx.coroutines.CoroutineScope

class LiveWallpaperExtraEventCoroutine(
    private val profileScreen: UserScreen,
    private val post: Post,
) {
    /**
     * Records an EXTRA action on this post for the screen's current user.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        PostActionRepo.instance.updateNewAction(profileScreen.getUserId(), post._id, PostEventType.EXTRA)
    }
}
