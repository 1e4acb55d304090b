package app.profile

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** The feedback and support routes, opened as a notification opens a page, by a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SupportRoutesTest {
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
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the screen shows: " + screenText() }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun screenText(): String =
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.joinToString(" | ") { it.text }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = waitUntil("\"$text\"") { shown(text) }

    /** Signs in devotee@example.com (Hindi) with the snapshot's posts in Room. */
    private fun signIn() {
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("feedback_page_hi")) }.isNotEmpty()
        }
    }

    private fun open(page: String): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", page)
    )

    @Test
    fun feedbackTicketIsSubmittedAndListed() {
        signIn()
        open("feedback").use {
            waitForText("राय भेजें")
            // The FAQ sheet opens from the top bar's label, a question opens its answer.
            compose.onNodeWithText("सहायता").performClick()
            waitForText("भाषा कैसे बदलें?")
            compose.onNodeWithText("भाषा कैसे बदलें?").performClick()
            waitForText("प्रोफ़ाइल में भाषा पर टैप करें।")
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
        }
        open("feedback").use {
            waitForText("राय भेजें")
            compose.onNodeWithText("राय भेजें").performClick()
            waitUntil("the form") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("ऐप में आरती नहीं चल रही")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("9876543210")
            compose.onAllNodesWithText("राय भेजें")[1].performClick()
            waitUntil("the ticket") { backend.tickets().isNotEmpty() }
            val ticket = backend.tickets().single()
            assertEquals("9876543210", ticket.get("contact_info").asString)
            assertEquals(backend.user("devotee@example.com")!!.get("_id").asLong, ticket.get("user_id").asLong)
            // The sheet closes and the list shows the new ticket.
            waitUntil("the form closed") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
            waitForText("ऐप में आरती नहीं चल रही")
        }
    }

    @Test
    fun supportPageShowsTheDevoteeCountAndTheVipPlusOffer() {
        signIn()
        open("support").use {
            waitForText("सनातन का साथ दें")
            waitForText("भक्त सनातन के साथ")
            // The banner's count is the stand-in's user count.
            waitForText(backend.users().size.toString())
            assertEquals(1, backend.requests("user/count").size)
            // The VIP+ offer below it, with its purchase bar for a free user.
            waitForText("VIP+ सदस्य बनें")
            waitForText("VIP+ खरीदें")
        }
    }
}
