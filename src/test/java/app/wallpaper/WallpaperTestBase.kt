/*
 * Shared setup for the wallpaper, god and status Robolectric tests. One BackendStub serves each
 * test class: it is started before the class, its URL goes into the sanatan.api.url property, and
 * it is reset before each test. Tests call signIn to create the account, openPage to launch
 * MainActivity at a route, then poll with waitUntil and shown until the screen or the backend
 * reaches the expected state.
 */
package app.wallpaper

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** What the wallpaper, god and status tests share: the backend stand-in, real-time waits, the sign-in and opening a page. */
abstract class WallpaperTestBase {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            // Set before any test in the class launches the activity.
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clears what earlier tests in the class left in the shared backend, so checks such as
     * events().count see only this test's rows.
     */
    @Before
    fun resetBackend() = backend.reset()

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        // Polls for up to 30 seconds; on timeout the message lists every text of the unmerged
        // tree, showing what the screen held instead.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; shown: " + compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true)
                    .fetchSemanticsNodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.joinToString(" | ")
            }
            // waitForIdle lets Compose settle, and the short sleep gives real time to the app's
            // worker threads between checks.
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    protected fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    protected fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
    }

    protected fun openPage(route: String) = ActivityScenario.launch<MainActivity>(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", route))
}
