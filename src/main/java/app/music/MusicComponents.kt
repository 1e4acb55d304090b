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
import app.actions.PostClickAction
import app.chat.PostFilterMapper
import app.modifier.clickableItem
import app.repo.PostRepository
import app.viewer.ImageGridSection
import app.viewer.SmallViewerContext

object MusicComponents {

    @Composable
    fun renderMusicPost(r: MusicScreen2, p: Post?) {
        // The second slot of the last row is null when the list length is odd, so it draws
        // nothing.
        val post = p ?: return

        // The cover is a separate post, looked up by the id held in the music extra.
        val cover = post.musicExtra()?.getCover() ?: ""
        val repo = remember { PostRepository.getPostById(cover) }
        val s = repo.observeAsState()

        val onClick = remember(r, post) { PostClickAction(2, r, post) }
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16))
                .clickableItem(onClick)
        ) {
            val imgPost = s.value
            // The square, clickable box is drawn even before the cover loads, so the grid keeps
            // its layout.
            imgPost?.let {
                ImageGridSection(
                    SmallViewerContext.rememberSmallViewerContext(it, false)
                )
            }
        }

    }

    @Composable
    fun renderMusicList(r: MusicScreen2) {
        val repo = remember {
            // Live posts for the user's language, passed through PostFilterMapper before they are
            // shown.
            PostRepository.getPostsLive(r.userContext.user.lang, 13001).map(PostFilterMapper(2, r))
        }
        // Starting from an empty list means the value is never null before the first emission.
        val s = repo.observeAsState(emptyList())

        val list = s.value
        if (list.isNotEmpty()) {
            // Row count rounds up: 5 posts give 3 rows.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Two posts per row.
                items((s.value.size + 1) / 2) { index ->
                    MusicItemsRenderer(r, s)(index)
                }
            }
        }


    }

}
