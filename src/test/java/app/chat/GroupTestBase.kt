/*
 * Base class for the group route tests. A BackendStub is started once per class and its url is
 * published as a system property. The Compose rule owns no activity, so each test launches
 * MainActivity itself through open and closes it with use. Before each test the backend is reset
 * and a new account is created, and its id is kept in userId. waitUntil polls a condition, letting
 * Compose idle between polls; on timeout it fails with the texts on screen and the paths the
 * backend received.
 */
package app.chat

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

/**
 * What the group route tests share: the backend stand-in, a fresh sign-in of
 * devotee@example.com (Hindi) before each test, real-time waits and opening a page through the
 * launch intent (as a notification's `page` does). Waits give up after [waitMillis].
 */
abstract class GroupTestBase(private val waitMillis: Long = 30_000) {
    companion object {
        /**
         * Lives in the companion, so every test of the class and of its subclasses shares it.
         */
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

    protected var userId = ""

    @Before
    fun signIn() {
        // The reset runs first, so the account created below is made against the reset backend.
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // Gives the device a fixed ANDROID_ID before the account is created.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        val user = runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        // Kept as a string because the backend's user_id and creator fields are compared as
        // strings; the !! fails the test if createAccount returned null.
        userId = user!!._id.toString()
    }

    /**
     * The route travels as the "page" extra of the launch intent; the caller owns the returned
     * scenario and must close it.
     */
    protected fun open(route: String): ActivityScenario<MainActivity> =
        ActivityScenario.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", route))

    /**
     * An empty substring matches every node that has text; each node's texts are joined, and nodes
     * are separated by " | ".
     */
    protected fun shown(): String = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
        .joinToString(" | ") { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString() }

    protected fun waitUntil(what: String, timeoutMs: Long = waitMillis, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // The condition is checked before any sleep, so one that is already true returns at once;
        // the deadline is checked only after a false result.
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out: $what; shown: " + shown() + "; requests: " + backend.requests(null).map { it.get("path").asString })
            Thread.sleep(50)
            // The 50 ms sleep plus waitForIdle lets background work land and Compose recompose
            // before the next check.
            compose.waitForIdle()
        }
    }

    /**
     * Passes once at least one node contains the text as a substring.
     */
    protected fun waitFor(text: String) = waitUntil("shown: $text") { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}
