package app.astro

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Test
import prefs.AppPrefs

/**
 * The gyan portrait route of a course: the feed plays its first video; the share sheet shares it;
 * the top bar opens the video list sheet, which locks premium videos for a free user.
 */
class GyanPortraitRouteTest : DiscoveryRouteTestBase() {
    private fun lastWatched() = AppPrefs.sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:course_gita", null)

    @Test
    fun portraitFeedPlaysSharesAndSwitchesVideos() {
        signIn()
        open("gyan/portrait/course_gita").use {
            waitUntil("the first video") { lastWatched() != null && shown("0 shares") }
            val first = lastWatched()!!
            compose.onAllNodesWithText("0 shares")[0].performClick()
            waitUntil("the share sheet") { shown("इसके साथ शेयर करें") }
            compose.onNodeWithText("और").performClick()
            waitUntil("the share") { backend.events().any { it.get("_id").asString == first && it.has("shares") } }
            closeScreen(it)
        }
        open("gyan/portrait/course_gita").use {
            val icons = hasClickAction() and hasAnyChild(hasContentDescription("icon"))
            waitUntil("the top bar") { compose.onAllNodes(icons, useUnmergedTree = true).fetchSemanticsNodes().size >= 2 }
            // The top bar's list icon (right of the back icon) opens the video list sheet.
            val bounds = compose.onAllNodes(icons, useUnmergedTree = true).fetchSemanticsNodes().map { it.boundsInRoot }
            val sort = compose.onAllNodes(icons, useUnmergedTree = true)[bounds.indexOf(bounds.filter { it.top < 100f }.maxBy { it.left })]
            // Its click action: a touch injected there does not reach it under Robolectric.
            sort.performSemanticsAction(SemanticsActions.OnClick)
            waitUntil("the video list") { shown("दूसरा अध्याय") }
            compose.onNodeWithText("दूसरा अध्याय").performClick()
            waitUntil("the VIP sheet") { shown("VIP सदस्य बनें") }
            assertTrue(lastWatched() != "gyan_video_2")
        }
    }
}
