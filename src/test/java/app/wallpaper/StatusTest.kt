package app.wallpaper

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

/** The statuses (`status`, `status/{godName}/{statusId}`): the feed, one god's status, sharing behind premium_enabled. */
@RunWith(RobolectricTestRunner::class)
class StatusTest {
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

    @Test
    fun theFeedShowsTheStatusesAndAFreeUserGetsTheVipSheetToShare() {
        signIn()
        openPage("status").use {
            // The served status_page: each status (mtype 4001) with its likes and share button.
            waitUntil("the feed") { shown("0 likes") && shown("शेयर") }
            compose.onAllNodesWithText("शेयर")[0].performClick()
            // premium_enabled: a free user gets the VIP sheet, not the share sheet.
            waitUntil("the VIP sheet") { shown("VIP") }
            check(!shown("इसके साथ शेयर करें"))
        }
    }

    @Test
    fun aGodsStatusOpensAtItAndAPremiumUserSharesIt() {
        signIn()
        backend.setPremium("devotee@example.com", System.currentTimeMillis() + 86_400_000L)
        // with a phone, so that the main screen asks for none
        runBlocking { UserRepository.updatePhone("91-9876543210"); UserRepository.refreshUser() }
        openPage("status/ganesh/status_ganesh_2").use {
            waitUntil("the status") { shown("0 likes") && shown("शेयर") }
            compose.onAllNodesWithText("0 likes")[0].performClick()
            waitUntil("the like") { backend.events().any { it.get("_id").asString == "status_ganesh_2" && it.has("likes") } }
            compose.onAllNodesWithText("शेयर")[0].performClick()
            // The share sheet of the served share_page, once the status is downloaded and copied.
            waitUntil("the share sheet") { shown("इसके साथ शेयर करें") }
            compose.onAllNodesWithText("और")[0].performClick()
            waitUntil("the share") { backend.events().any { it.get("_id").asString == "status_ganesh_2" && it.has("shares") } }
        }
    }
}
