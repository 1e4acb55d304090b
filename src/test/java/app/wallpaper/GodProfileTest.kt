package app.wallpaper

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** The god profile (`god/{god_id}`): follow and unfollow change the page's follower count at the backend. */
@RunWith(RobolectricTestRunner::class)
class GodProfileTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun resetBackend() = backend.reset()

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; shown: " + compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true)
                    .fetchSemanticsNodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.joinToString(" | ")
            }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
    }

    private fun openPage(route: String) = ActivityScenario.launch<MainActivity>(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", route))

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
