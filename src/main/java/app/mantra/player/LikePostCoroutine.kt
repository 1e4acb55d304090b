package app.mantra.player

import app.repo.PostActionRepo
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType

class LikePostCoroutine(
    private val player: MantraPlayer,
    private val postId: String,
    private val postEvent: PostEvent?
)
 {
    // With no like event stored, the like goes through updateNewAction. An existing event goes
    // through recordAction.
    suspend operator fun invoke() {
        // The choice rests on postEvent as the caller saw it; postEvent is only read here, never
        // written.
        if (postEvent == null) {
            PostActionRepo.instance.updateNewAction(player.userContext.user._id, postId, PostEventType.LIKE)
        } else {
            PostActionRepo.instance.recordAction(player.userContext.user._id, postId, PostEventType.LIKE)
        }
    }
}
