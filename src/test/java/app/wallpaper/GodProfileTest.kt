package app.wallpaper

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The god profile (`god/{god_id}`): follow and unfollow change the page's follower count at the backend. */
@RunWith(RobolectricTestRunner::class)
class GodProfileTest : WallpaperTestBase() {
    private fun follow(ftype: String) = backend.followRows().any { it.get("god_id").asString == "god_ganesh" && it.get("ftype").asString == ftype }

    @Test
    fun followAndUnfollowChangeTheFollowerCount() {
        signIn()
        openPage("god/god_ganesh").use {
            // The served god_page: the profile_top section of the god post.
            waitUntil("the god profile") { shown("गणेश जी") && shown("0 भक्त") && shown("फॉलो करें") }
            compose.onAllNodesWithText("फॉलो करें")[0].performClick()
            waitUntil("the follow at the backend") { follow("follow") }
            // The follows sync brings the row: the count goes up and the button goes.
            waitUntil("the new count") { shown("1 भक्त") && !shown("फॉलो करें") }

            // The top bar's options (shown while following): leave, then confirm in the dialog.
            compose.onAllNodesWithContentDescription("icon").fetchSemanticsNodes().size.let { n ->
                compose.onAllNodesWithContentDescription("icon")[n - 1].performClick()
            }
            waitUntil("the options sheet") { shown("अनफॉलो करें") }
            compose.onAllNodesWithText("अनफॉलो करें")[0].performClick()
            waitUntil("the confirmation") { shown("क्या आप गणेश जी को अनफॉलो करना चाहते हैं?") && shown("रहने दें") }
            val leave = compose.onAllNodesWithText("अनफॉलो करें")
            leave[leave.fetchSemanticsNodes().size - 1].performClick()
            waitUntil("the unfollow at the backend") { follow("unfollow") }
            waitUntil("the count back") { shown("0 भक्त") && shown("फॉलो करें") }
        }
    }
}
