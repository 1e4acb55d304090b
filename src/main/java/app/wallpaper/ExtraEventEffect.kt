/*
 * Records an EXTRA post event for the screen's user and the given post when invoked as a suspend
 * function with a coroutine scope.
 */
package app.wallpaper

import kotlinx.coroutines.CoroutineScope

import app.repo.PostActionRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType

data class ExtraEventEffect(private val screen: WallpaperPageScreen, private val post: Post) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope){
        PostActionRepo.updateNewAction(screen.getUserId(), post._id, PostEventType.EXTRA)
    }
}
