package app.music

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalriza.sanatan.MainActivity
import org.junit.Test

/** The "videosongs" route from the music page's video songs section: the playlist, its sheet and share. */
class VideoSongsTest : MusicTestBase() {
    @Test
    fun videoSongsSectionOpensThePlaylistItsSheetAndShare() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMusicPage()
            waitFor("गणेश गीत")
            // The tile above the title opens the playlist.
            val tile = node("गणेश गीत").boundsInRoot
            compose.onRoot().performTouchInput { click(Offset(tile.left + 20f, tile.top - 40f)) }
            // The playlist screen: the chosen song's title in the top bar, its stats under the player.
            waitFor("0 shares")
            waitFor("0 plays")
            // The top bar's list button opens the playlist sheet with both songs (the second is VIP).
            // The top bar's first button (left of the title).
            compose.onAllNodes(hasClickAction())[0].performClick()
            waitFor("शिव गीत")
            tap("शिव गीत")
            // The share chip opens the share sheet; sharing reaches the stand-in.
            // The chosen song becomes the one played: its title in the top bar too.
            waitUntil("second song not chosen") { compose.onAllNodesWithText("शिव गीत", useUnmergedTree = true).fetchSemanticsNodes().size == 2 }
            tap("0 shares")
            waitFor("इसके साथ शेयर करें")
            tap("और")
            waitUntil("share not sent") {
                backend.events().any { it.get("_id").asString == "video_song_2" && it.has("shares") }
            }
        }
    }
}
