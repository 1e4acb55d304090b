/*
 * Tap action for a video song: puts the tapped id first, then the list's other ids, into the view
 * model, and navigates to "videosongs".
 */
package app.music

import androidx.compose.runtime.MutableState
import app.main.screen.MainViewModel
import com.dalriza.sanatan.data.PostWithScore

class MusicVideoSongsAction(
    private val score: PostWithScore,
    private val selectedIds: MainViewModel,
    private val screen: MusicScreen,
    private val idsState: MutableState<List<PostWithScore>>
) : () -> Unit {

    override fun invoke() {
        val id = score.post._id
        // With [a, b, c] in the list and b tapped, the ids become [b, a, c].
        val ids = mutableListOf(id).apply {
            addAll(idsState.value.filter { it.post._id != id }.map { it.post._id })
        }
        selectedIds.videoSongIds.value = ids

        // Navigation
        screen.navigate("videosongs") {}
    }

}
