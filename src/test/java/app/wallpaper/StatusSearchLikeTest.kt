/*
 * Drives the status search and liked-status routes by launching MainActivity with a page extra,
 * using the shared sign-in, waits and text checks. The like test runs two launches in turn: the
 * first sends a like that BackendStub records as an event, and the second must then list that
 * status alone.
 */
package app.wallpaper

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The status search (`status/search`) and the liked statuses (`status/like`), opened by the launch intent's page extra (nothing in the app navigates to them). */
@RunWith(RobolectricTestRunner::class)
class StatusSearchLikeTest : WallpaperTestBase() {
    @Test
    fun typedTextShowsTheMatchingStatusOnly() {
        signIn()
        openPage("status/search").use {
            // The wait polls until a node with a set-text action exists, since onNode would fail
            // if none were there yet.
            waitUntil("the search field") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("शिव")
            waitUntil("the match") { shown("शिव स्टेटस") }
            check(!shown("गणेश स्टेटस"))
        }
    }

    @Test
    fun aStatusLikedInTheFeedShowsOnTheLikedPage() {
        signIn()
        openPage("status/ganesh/status_ganesh_2").use {
            waitUntil("the status") { shown("0 likes") }
            compose.onAllNodesWithText("0 likes")[0].performClick()
            waitUntil("the like") { backend.events().any { it.get("_id").asString == "status_ganesh_2" && it.has("likes") } }
        }
        // The first scenario is closed by use before this launch, and only status_ganesh_2 was
        // liked above, so only it may show.
        openPage("status/like").use {
            waitUntil("the liked status") { shown("गणेश स्टेटस 2") }
            check(!shown("गणेश स्टेटस 1") && !shown("शिव स्टेटस"))
        }
    }
}
