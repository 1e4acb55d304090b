package app.post

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import com.dalriza.sanatan.data.Post

/**
 * A post as a view shows it. An embedded post sits inside another card (a banner, a temple
 * section) and is drawn collapsed there.
 */
class PostViewState(val post: Post) {
    var embedded: Boolean = false
    var isFavourite: Boolean = false
}

object PostFilterItem {
    /**
     * One state per post identity; [embedded] is set when it is made.
     */
    @Composable
    fun rememberItem(post: Post, embedded: Boolean): PostViewState =
        remember(post.rememberId) { PostViewState(post).also { it.embedded = embedded } }
}

/**
 * Draws the post's file through the dfile viewer; a post without a file draws nothing.
 */
@Composable
fun PostView(state: PostViewState) {
    val viewerContext = remember(state.post.rememberId) {
        ViewerContext(state.post).apply { expanded = !state.embedded }
    }
    viewDfile(viewerContext)
}
