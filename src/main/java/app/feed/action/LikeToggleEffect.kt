/*
 * Sends a LIKE event for the post: through updateNewAction when liked holds null, and through
 * recordAction once an event is already stored.
 */
package app.feed.action

import androidx.compose.runtime.MutableState
import app.repo.PostActionRepo
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType

private suspend fun LikeToggleEffect(
    screen: ReelsPage,
    postId: String,
    liked: MutableState<PostEvent?>
) {
    if (liked.value == null) PostActionRepo.shared.updateNewAction(
        screen.userContext.user._id,
        postId,
        PostEventType.LIKE
    )
    else PostActionRepo.shared.recordAction(
        screen.userContext.user._id,
        postId,
        PostEventType.LIKE
    )
}
