/*
 * Records a SHARE event as a new action for the player's user and the given post; recordShare
 * launches it on IO.
 */
package app.mantra.player

import app.repo.PostActionRepo
import com.dalriza.sanatan.data.PostEventType

class SharePostCoroutine(
    private val player: MantraPlayer,
    private val postId: String
)
{
    suspend operator fun invoke() {
        PostActionRepo.instance.updateNewAction(player.userContext.user._id, postId, PostEventType.SHARE)
    }
}
