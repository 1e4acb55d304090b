/*
 * Launches MainActivity with a VIEW intent whose path names reel_video_2. It then checks that the
 * feed opens and that a view, a like and a share of that post each reach backend.events(). Each
 * wait filters the recorded events by _id and by whether a views, likes or shares field is
 * present, so the three actions are told apart only by that field.
 */
package app.astro

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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

/** The reels routes from a reel link: the feed at the post given; like, view and share reach the stand-in. */
class ReelsRouteTest : DiscoveryRouteTestBase() {
    @Test
    fun reelLinkOpensTheFeedAtItsPostAndSendsLikeViewAndShare() {
        signIn()
        // setClass makes the intent explicit, so it reaches MainActivity without being resolved
        // through intent filters.
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://links.hymnal.example/reels/reel_video_2"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            waitUntil("the feed") { shown("0 likes") }
            // The link's post comes first: its view is recorded and sent.
            waitUntil("the view") { backend.events().any { it.get("_id").asString == "reel_video_2" && it.has("views") } }
            // Index 0 takes the first like counter in the tree. The later wait for "1 likes"
            // checks that the count on screen updates, besides the event being sent.
            compose.onAllNodesWithText("0 likes")[0].performClick()
            waitUntil("the like") { backend.events().any { it.get("_id").asString == "reel_video_2" && it.has("likes") } }
            waitUntil("the liked count") { shown("1 likes") }
            compose.onAllNodesWithText("0 shares")[0].performClick()
            waitUntil("the share sheet") { shown("इसके साथ शेयर करें") }
            compose.onNodeWithText("और").performClick()
            // The share is counted only after the share sheet's "और" entry is tapped, not when the
            // sheet opens.
            waitUntil("the share") { backend.events().any { it.get("_id").asString == "reel_video_2" && it.has("shares") } }
        }
    }
}
