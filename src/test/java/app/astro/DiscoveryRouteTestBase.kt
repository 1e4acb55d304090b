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

/**
 * Base of the discovery and astrology route tests (one class per route, so each runs in its own
 * JVM): the backend stand-in, a signed-in free user, real-time waits.
 */
@RunWith(RobolectricTestRunner::class)
abstract class DiscoveryRouteTestBase {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            org.robolectric.shadows.ShadowLog.stream = System.out
            backend = BackendStub().start()
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; shown: " + texts() }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    protected fun texts() = compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }.filter { it.isNotBlank() }

    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** A signed-in free user with the posts of the snapshot in Room. */
    protected fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("event_ramnavami_2025")) }.isNotEmpty()
        }
    }

    /** Back out of the screen (and its open sheet) to home before the activity closes. */
    protected fun closeScreen(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    protected fun open(page: String) = ActivityScenario.launch<MainActivity>(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", page)
    )
}
