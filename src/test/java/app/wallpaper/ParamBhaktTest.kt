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

/** The Param Bhakt routes: the elite followers of a god page, and becoming one (shop/elitev2) behind the elite check. */
@RunWith(RobolectricTestRunner::class)
class ParamBhaktTest {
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

    private fun clickLast(text: String) {
        val nodes = compose.onAllNodesWithText(text)
        nodes[nodes.fetchSemanticsNodes().size - 1].performClick()
    }

    private fun paramBhakt() = backend.followRows().any { it.get("god_id").asString == "god_ganesh" && it.get("ftype").asString == "elite" }

    @Test
    fun aFreeUserGetsTheEliteSheetAndBuysNothing() {
        signIn()
        openPage("parambhaktbuy/god_ganesh").use {
            // The buy page opens over the list at once.
            waitUntil("the buy page") { shown("आज ही परम भक्त बनें") && shown("परम भक्त के लाभ") }
            clickLast("परम भक्त बनें")
            waitUntil("the elite (VIP+) sheet") { shown("VIP+") }
            check(!paramBhakt())
        }
    }

    @Test
    fun anEliteUserBecomesAParamBhaktAndIsListed() {
        signIn()
        backend.setElite("devotee@example.com", System.currentTimeMillis() + 86_400_000L)
        // with a phone, so that the main screen asks for none
        runBlocking { UserRepository.updatePhone("91-9876543210"); UserRepository.refreshUser() }
        openPage("parambhakt/god_ganesh").use {
            // No Param Bhakt yet: the count and the join panel.
            waitUntil("the list page") { shown("गणेश जी के परम भक्त") && shown("परम भक्त बनें") }
            clickLast("परम भक्त बनें")
            waitUntil("the buy page") { shown("आज ही परम भक्त बनें") }
            clickLast("परम भक्त बनें")
            waitUntil("the Param Bhakt at the backend") { paramBhakt() }
            // The list reloads with the user.
            waitUntil("the user in the list") { shown("Devotee") && !shown("आज ही परम भक्त बनें") }
        }
    }
}
