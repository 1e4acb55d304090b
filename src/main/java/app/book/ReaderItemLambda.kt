/*
 * Returns the lambda a lazy list calls for each index. The caller fixes the item list, the screen
 * and the kind up front, so the index is the only input that changes from item to item.
 */
package app.book

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.modifiers.clickableItem
import app.posts.PostListScreen
import app.repository.PostRepository
import app.bottomsheet.UserScreen
import app.viewer.ViewDfile
import app.dfile.viewer.ViewerContext
import com.dalriza.sanatan.data.BookSection
import com.dalriza.sanatan.data.Post

// Lazy list item content: kind 0 renders book sections, any other kind renders post cards.
object ReaderItemLambda {

    fun Function4(
        items: List<Any?>,
        state: UserScreen,
        kind: Int
    ): @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (kind) {
            0 -> {
                // Kind 0 needs BookSection items and a BookScreen state, or the casts throw
                // ClassCastException.
                val bookSectionLambda = items[index] as BookSection
                BookComposables.sectionContent(state as BookScreen, bookSectionLambda)
            }
            else -> {
                // Any other kind needs Post items and a PostListScreen state, or these casts
                // throw.
                val bookPostLambda = items[index] as Post
                // Keyed on the item, so the lookup is redone when a different Post lands at the same
                // index.
                val lazyPostState = remember(bookPostLambda) {
                    // The tile shows a second Post looked up by the cover id from musicExtra(),
                    // not the listed Post; a tap still opens the listed one.
                    PostRepository.getPostById(bookPostLambda.musicExtra()?.cover ?: "")
                }
                val post by lazyPostState.observeAsState(null)
                val screen = state as PostListScreen
                // A height of 160 dp with aspect ratio 1 gives a 160 by 160 dp tile with 16 dp
                // rounded corners.
                Box(
                    modifier = Modifier.height(160.dp)
                        .aspectRatio(1.0f)
                        .clip(RoundedCornerShape(16.dp))
                        .clickableItem { screen.openPost(bookPostLambda) }
                ) {
                    // The box stays empty until the looked-up Post arrives. A delegated property
                    // can't be smart-cast, so its value goes into a local first.
                    val value = post
                    if (value != null) {
                        ViewDfile.viewDfile(ViewerContext.ViewerContextFactory.rememberFullViewerContext(value, false))
                    }
                }
            }
        }
    }
}
