/*
 * Renders a two-column grid of music posts. renderMusicList observes a live, filtered post list
 * for the user's language and hands each row index to MusicItemsRenderer, which calls
 * renderMusicPost once for each cell. renderMusicPost loads the post's cover by id and shows it in
 * a square tile with rounded corners. Tapping the tile runs the screen's premium check first, then
 * navigates to a route built from the screen post's id and the tapped post's id.
 */
package app.music

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.lifecycle.map
import com.dalriza.sanatan.data.Post
import app.chat.PostFilterMapper
import app.database.throttledClickable
import app.repo.PostRepository
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile

object MusicComponents {

    @Composable
    fun renderMusicPost(r: MusicScreen2, p: Post?) {
        // A null post, such as the empty second cell of an odd-length list, draws nothing.
        val post = p ?: return

        val cover = post.musicExtra()?.cover ?: ""
        // Keyed on the cover id, so the lookup is made again only when the cover changes.
        val repo = remember(cover) { PostRepository.getPostById(cover) }
        val s = repo.observeAsState()

        // Opens the song in the player after the screen's premium check.
        val onClick = remember(r, post) { { r.requirePremium { r.navigate("music/" + r.post._id + "/" + post._id) {} } } }
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16))
                .throttledClickable(onClick)
        ) {
            val imgPost = s.value
            // The tile stays blank but still clickable until the cover post has loaded.
            imgPost?.let {
                viewDfile(
                    ViewerContext.rememberSmallViewerContext(it)
                )
            }
        }

    }

    @Composable
    fun renderMusicList(r: MusicScreen2) {
        // Remembered without keys, so this filtered LiveData is built once and keeps the language
        // read at first composition.
        val repo = remember {
            PostRepository.getPostsLive(r.userContext.user.lang, 13001).map { PostFilterMapper(2, r).invoke(it) as List<Post> }
        }
        val s = repo.observeAsState(emptyList())

        val list = s.value
        // An empty list draws no grid at all.
        if (list.isNotEmpty()) {
            // Row count rounds up: five posts give (5 + 1) / 2 = 3 rows, and the last row holds
            // one post.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Two posts per row.
                items((s.value.size + 1) / 2) { index ->
                    MusicItemsRenderer(r, s)(index)
                }
            }
        }


    }

}
