package app

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.User
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * What the route test bases share: the backend stand-in (one a test class), real-time waits that
 * give up after [waitMillis], the account of devotee@example.com (Hindi) and opening a page through
 * the launch intent, as a notification's `page` does.
 */
abstract class BackendTestBase(private val waitMillis: Long = 30_000) {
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

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    protected fun waitUntil(what: String, timeoutMs: Long = waitMillis, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the screen shows: " + screenText() }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    protected fun screenText(): String =
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.joinToString(" | ") { it.text }

    /** Creates (or signs in) devotee@example.com on this device. */
    protected fun createDevotee(): User? {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        return runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
    }

    protected fun open(page: String): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", page)
    )
}
