package app.mantra.player

import androidx.compose.runtime.MutableState
import app.repo.PostEventRepo
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType

class LikePostCoroutine(
    private val player: MantraPlayer,
    private val postId: String,
    private val postEvent: MutableState<PostEvent?>
)
 {
    // Toggles the like: adds the event when none is recorded yet, removes it otherwise
    suspend operator fun invoke() {
        // The choice rests on postEvent as it is at call time; postEvent is only read here, never
        // written.
        if (postEvent.value == null) {
            PostEventRepo.instance.addEvent(player.userContext.user._id, postId, PostEventType.LIKE)
        } else {
            PostEventRepo.instance.removeEvent(player.userContext.user._id, postId, PostEventType.LIKE)
        }
    }
}
