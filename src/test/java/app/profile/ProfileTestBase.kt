/*
 * Shared setup for Robolectric profile tests. One backend per test class is started before any
 * test and its URL is put into a system property, and every test then calls `signIn` before `open`
 * launches MainActivity with a "page" extra. `waitUntil` polls in real time and is the base for
 * `waitForText`, and a timeout reports the visible text.
 */
package app.profile

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * What the profile route tests share: the backend stand-in, real-time waits of [waitMillis], a
 * sign-in that waits for the synced [snapshotPost], and opening a page through the launch intent.
 */
abstract class ProfileTestBase(private val snapshotPost: String, private val waitMillis: Long = 30_000) {
    companion object {
        /**
         * It is shared by every test of the class, and any use before `startBackend` throws.
         */
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            // This is set after `start()`, so the property holds the URL of the running server.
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
        val end = System.currentTimeMillis() + waitMillis
        while (!condition()) {
            // On timeout it throws IllegalStateException with everything on screen, to show which
            // page the app got stuck on.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the screen shows: " + screenText() }
            compose.waitForIdle()
            // `waitForIdle` only advances Compose, so the sleep gives the app's IO threads real
            // time to finish.
            Thread.sleep(20)
        }
    }

    /**
     * An empty substring matches any node with text, and the unmerged tree lists each text
     * separately.
     */
    protected fun screenText(): String =
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.joinToString(" | ") { it.text }

    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    protected fun waitForText(text: String) = waitUntil("\"$text\"") { shown(text) }

    /** Signs in devotee@example.com (Hindi) with the snapshot's posts in Room. */
    protected fun signIn() {
        // Reset comes first so that requests and users from the previous test do not leak into
        // this one.
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        // Sync is not awaited, so the snapshot post is polled in Room through the DAO on the IO
        // dispatcher.
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf(snapshotPost)) }.isNotEmpty()
        }
    }

    /**
     * The caller owns the scenario and closes it with `use`.
     */
    protected fun open(page: String): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", page)
    )
}
