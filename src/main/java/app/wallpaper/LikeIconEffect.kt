/*
 * Handles a like tap by reading the observed like-event state when it runs: with no event it calls
 * updateNewAction, otherwise recordAction, both with PostEventType.LIKE.
 */
package app.wallpaper

import app.bottomsheet.UserScreen
import app.repo.PostActionRepo
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType
import androidx.compose.runtime.State

data class LikeIconEffect(private val userScreen: UserScreen, private val postId: String, val state: State<PostEvent?>) {
    suspend operator fun invoke(){
        if(state.value == null)PostActionRepo.updateNewAction(userScreen.userContext.user._id, postId, PostEventType.LIKE)
        else PostActionRepo.recordAction(userScreen.userContext.user._id, postId, PostEventType.LIKE)
    }
}
