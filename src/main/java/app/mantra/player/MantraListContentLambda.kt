package app.mantra.player

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.map
import app.repo.PostRepo
import androidx.compose.foundation.lazy.items
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore
import app.ui.screens.ProjectionFunction

// Compose can't compile a class with a composable function type as its supertype: invoke is
// an operator that the callers call in their composable lambdas.
internal class MantraListContentLambda(
    private val screen: MantraListScreen

) {

    @Composable
    operator fun invoke() {
        // With a post, its extra holds space-separated ids to look up. Otherwise all posts in the
        // user's language are listed. The remember has no keys, so the source stays fixed for this
        // composition.
        val posts = remember{
            (screen.post?.let {
                PostRepo.postDao.getPostsWithScoresByIds(it.extra.split(" "))
            }?:PostRepo.instance
                .getPostsLive(
                    // the mantras' mtype, as MantraUpdate's queue reads them
                    screen.userContext.user.lang, 231
                )).map(ProjectionFunction(1) as (List<PostWithScore>) -> List<Post>)
        }.observeAsState(emptyList())
        // LazyBuilder kind 1 (app/wallpaper, an R8-merged lambda) as written out: one row per post.
        LazyColumn { items(posts.value.size) { MantraItemsLambda(screen, posts)(this, it) } }
    }
}
