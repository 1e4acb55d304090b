package app.wallpaper

import app.repo.PostActionRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType

data class ExtraEventTwoEffect(private val screen: WallpaperPageScreen, private val post: Post){
    /**
     * Each call records an EXTRA event for screen.userId and this post.
     */
    suspend operator fun invoke(){
        PostActionRepo.instance.updateNewAction(screen.userId, post._id, PostEventType.EXTRA)
    }
}
