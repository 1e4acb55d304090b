/*
 * Shows the posts of one category as a grid of wallpapers, three to a row. wallpaperGrid takes the
 * user's posts for their language, keeps those whose topics include the category and chunks them
 * into rows. postRow sizes each item so that a full row shares one height, loads the live post for
 * its preview and opens the wallpaper on click. Nothing is drawn until at least one matching post
 * arrives.
 */
package app.wallpaper

import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.SheetSlot
import app.bottomsheet.OverlayComposables
import app.repo.PostRepo
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.database.throttledClickable
import app.database.GradientBrushes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import com.dalriza.sanatan.data.Post

class WallpaperGridScreen(
    state: ScreenState,
    user: UserContext,
    val category: String
) : UserScreen(state, user) {

    companion object {
        val launcher = Launcher()
    }

    class Launcher {
        @Composable
        fun show(user: UserContext, category: String) {
            val parenta = OverlayComposables.rememberViewModel("WallpaperGridScreen")
            WallpaperGridScreen(parenta, user, category).Content()
        }
    }

    /**
     * Only the first character of the category is capitalized; for example, nature gives Nature
     * Wallpapers.
     */
    override fun getOverlayItems() = listOf(
        createTitledTopBar(
            title = "${category.replaceFirstChar { it.uppercase() }} Wallpapers"
        )
    )

    override fun getBottomItems() = listOf(SheetSlot {
        wallpaperGrid()
    })

    @Composable
    fun wallpaperGrid() {
        // The filtered LiveData is built once per composition, from the user's language at that
        // moment; posts with null topics are dropped.
        val source = remember {
            PostRepo.getUserPosts(userContext.user.lang).map { posts ->
                posts.filter { it.post.topics?.contains(category) == true }
            }
        }
        val items by source.observeAsState(emptyList())
        if (items.isNotEmpty()) {
            // Rows of up to three posts each
            val rows = remember(items) { items.map { it.post }.chunked(3) }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                items(rows) { rowPosts ->
                    postRow(rowPosts)
                }
            }
        }
    }


    @Composable
    fun postRow(rowPosts: List<Post>) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each weight is the post's aspect divided by the row total, so width grows with
            // aspect, while aspectRatio makes height equal width / aspect, which gives every item
            // the same height. For example, aspects 0.5, 0.75 and 0.75 sum to 2.0 and give weights
            // 0.25, 0.375 and 0.375.
            val total = rowPosts.sumOf { it.aspect().toDouble() }
            rowPosts.forEach { post ->
                val weight = (post.aspect() / total).toFloat()
                val modifier = Modifier
                    .weight(weight)
                    .aspectRatio(post.aspect())
                    .background(GradientBrushes.errorGradient)
                    .throttledClickable { openWallpaper(post, category) }

                Box(modifier = modifier) {
                    // Each cell observes its post by id and shows nothing until the live value is
                    // non-null; the inner post shadows the row's post.
                    val postLive = remember(post._id) { PostRepo.getPostById(post._id) }
                        .observeAsState(null)
                    postLive.value?.let { post ->
                        val viewerContext = ViewerContext.ViewerContextFactory.rememberSmallViewerContext(post)
                        // expanded is set to false on every recomposition, so the preview stays
                        // collapsed.
                        viewerContext.expanded = false
                        viewDfile(viewerContext)
                    }
                }
            }
            // Fill the remaining slots so a short row keeps the same item widths
            repeat(3 - rowPosts.size) {
                // With one post, the post weights sum to 1 and two spacers add 2, so the post
                // takes a third of the width.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
