/*
 * Click action for a "section" tile: it logs the click on an IO coroutine and navigates to
 * "musicSection/" plus the post id.
 */
package app.music

import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.PostWithScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicSectionClickAction(
    private val screen: MusicScreen,
    private val score: PostWithScore
) : () -> Unit {

    override fun invoke() {

        // Logging
        CoroutineScope(Dispatchers.IO).launch {
            // Fire and forget: navigation below does not wait for the log.
            MusicSectionClickLogger(score).log()
        }

        // Navigation
        val path = "musicSection/" + score.post._id
        UserScreen.navigateToScreen(screen, path)
    }
}
