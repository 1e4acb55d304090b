package app.mantra.player

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.map
import app.bottomsheet.MainScope
import app.repo.PostRepo
import app.wallpaper.LazyBuilder
import app.ui.screens.ProjectionFunction

internal class MantraListContentLambda(
    private val screen: MantraListScreen

) : @Composable MainScope.() -> Unit {

    @Composable
    override fun invoke(scope: MainScope) {
        // With a post, its extra holds space-separated ids to look up. Otherwise all posts in the
        // user's language are listed. The remember has no keys, so the source stays fixed for this
        // composition.
        val posts = remember{
            screen.post?.let {
                PostRepo.getInstance().findByIds(it.extra.split(" "))
            }?:PostRepo.getInstance()
                .getPostsLive(
                    screen.userContext.user.lang
                )
        }.map(remember { ProjectionFunction(1) }).observeAsState(emptyList())
        LazyColumn(content = remember(posts, screen) { LazyBuilder(1, posts, screen) })
    }
}
