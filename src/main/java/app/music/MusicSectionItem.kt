/*
 * Draws one "videosongs" tile: a clickable 160dp rounded square showing the post's cover. The
 * cover post is observed through LiveData, and a tap runs MusicVideoSongsAction with the shared
 * MainViewModel and the section's current list.
 */
package app.music

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.repo.PostRepository
import app.main.screen.MainViewModel
import com.dalriza.sanatan.data.PostWithScore

class MusicSectionItem(
    private val scores: List<PostWithScore>,
    private val relatedScores: MutableState<List<PostWithScore>>,
    private val selectedIds: MainViewModel,
    private val screen: MusicScreen
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index comes from items(scores.size) in CategorySection, so it stays within scores.
        val score = scores[index]

        // Resolve cover for this score
        val coverId = remember(score) {
            // Unlike PostCard, there is no fallback to the post's own id when no cover is set.
            score.post.musicExtra()?.cover ?: ""
        }

        // Observe LiveData
        val coverPost = remember(coverId) {
            // The LiveData is fetched once per cover id, and the lookup also runs with the empty id.
            PostRepository.shared.getPostById(coverId)
        }.observeAsState(null)

        // relatedScores is the same state object each time, so this key does not rebuild the
        // action on list changes; the action reads the list when clicked instead.
        val clickAction = remember(score, relatedScores, selectedIds, screen) {
            MusicVideoSongsAction(
                score = score,
                selectedIds = selectedIds,
                screen = screen,
                idsState = relatedScores
            )
        }

        Box(
            modifier = Modifier
                .width(160.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp))
                .clickable(onClick = clickAction)
        ) {

            // Nothing is drawn in the box while the cover post is null.
            coverPost.value?.let {
                viewDfile(
                    viewerContext = ViewerContext.rememberFullViewerContext(it, false)
                )
            }
        }
    }
}
