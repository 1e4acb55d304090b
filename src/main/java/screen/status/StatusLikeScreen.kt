/*
 * Shows, in one lazy column, the statuses in the user's language that this user has liked. The
 * list observes every mtype 4001 post for that language, and each row separately observes the
 * user's LIKE event on its own post.
 */
package screen.status

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember

import app.bottomsheet.UserScreen
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.OverlayComposables
import app.repo.PostActionRepo
import app.repo.PostRepo
import com.dalriza.sanatan.data.PostEventType

/** The liked statuses (route "status/like"): the statuses (mtype 4001) the user's like event marks. */
class StatusLikeScreen(state: ScreenState, user: UserContext) : UserScreen(state, user){

    override fun getBottomItems() = listOf(SheetSlot {
        // Remembered without a key, so the query keeps the language it first read.
        val all by remember { PostRepo.getPostsByLang(userContext.user.lang, 4001) }.observeAsState(emptyList())
        LazyColumn {
            // Keyed by _id so each row's remembered observation stays with its post as the list
            // changes.
            items(all, key = { it._id }) { post ->
                // The like button's own record: the LIKE event of this user on this status.
                val like by remember(post._id) {
                    PostActionRepo.observeEvent(userContext.user._id, post._id, PostEventType.LIKE)
                }.observeAsState()
                // Rows whose like value is null emit nothing, so unliked statuses leave no gap.
                if (like != null) StatusItem(this@StatusLikeScreen, post)
            }
        }
    })

    companion object{
        @Composable
        fun Content(user: UserContext){
            val state = OverlayComposables.rememberViewModel("StatusLikeScreen")
            StatusLikeScreen(state, user).Content()
        }
    }
}
