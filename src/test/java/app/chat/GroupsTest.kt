package app.chat

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * The groups ("samuh") jobs: a signed-in user opens a group route as a notification's "page"
 * does, sees what the backend stand-in serves and acts on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GroupsTest {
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

    private var userId = ""

    @Before
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        val user = runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        userId = user!!._id.toString()
    }

    private fun open(route: String): ActivityScenario<MainActivity> =
        ActivityScenario.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", route))

    /** Waits in real time (the compose clock is virtual) until text is shown. */
    private fun waitFor(text: String, timeoutMs: Long = 15_000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Not shown: $text")
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    private fun waitUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out: $what")
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    @Test
    fun samuhListsTheGroupsOfTheLanguageAndMyGroups() {
        open("samuh").use {
            // group_page: not a member yet, so every group of the language is listed.
            waitFor("सभी समूह")
            waitFor("गणेश भक्त मंडल")
            compose.onNodeWithText("शिव साधक").assertExists()
            assertEquals("hi", backend.requests("group/list").first().getAsJsonObject("query").get("lang").asString)
            assertTrue(backend.requests("group/membership").isNotEmpty())
        }
    }
}
