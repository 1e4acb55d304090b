/*
 * Opens the course_gita landscape screen twice through the page extra. It reads the shared
 * preference COURSE_SANATAN_LAST_WATCHED:course_gita to learn which video the player took up. The
 * first launch taps a premium video and expects the VIP sheet while the preference does not switch
 * to gyan_video_2. The second launch scrolls the list to a later video and waits until the
 * preference names gyan_video_3.
 */
package app.astro

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppPrefs
import stubs.backend.BackendStub

/** The gyan landscape route of a course: premium videos locked for a free user, the chosen video played. */
class GyanLandscapeRouteTest : DiscoveryRouteTestBase() {
    @Test
    fun gyanCourseLocksPremiumVideosAndPlaysTheChosenOne() {
        signIn()
        open("gyan/landscape/course_gita").use {
            waitUntil("the course videos") { shown("दूसरा अध्याय") }
            // Waiting for any stored value means the course's first video has started, so the
            // later comparison is made against a settled preference and not an unset one.
            waitUntil("the first video") { AppPrefs.sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:course_gita", null) != null }
            compose.onNodeWithText("दूसरा अध्याय").performClick()
            waitUntil("the VIP sheet") { shown("VIP सदस्य बनें") && shown("or") }
            assertTrue(AppPrefs.sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:course_gita", null) != "gyan_video_2")
            closeScreen(it)
        }
        open("gyan/landscape/course_gita").use {
            waitUntil("the course videos") { shown("दूसरा अध्याय") }
            // The first node with a scroll-to-node action is used as the video list;
            // performScrollToNode brings the third video into the tree before it is clicked.
            compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("तीसरा अध्याय"))
            compose.onNodeWithText("तीसरा अध्याय").performClick()
            waitUntil("the chosen video") { AppPrefs.sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:course_gita", null) == "gyan_video_3" }
        }
    }
}
