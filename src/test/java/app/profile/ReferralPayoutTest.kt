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
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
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

/**
 * The referral payout route (referral/payout), reached from the invite page: the balance the
 * stand-in holds for the user, then the transfer sheet's phone, UPI id and confirmation steps.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralPayoutTest {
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

    private fun waitForText(text: String) =
        waitUntil("\"$text\"") { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in devotee@example.com (Hindi; the seed gives it 250 of referral earnings). */
    private fun signIn() {
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("referral_payout_hi")) }.isNotEmpty()
        }
    }

    @Test
    fun balanceIsWithdrawnToTheNewUpiIdAndListedAsPending() {
        signIn()
        ActivityScenario.launch<MainActivity>(
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", "referral")
        ).use {
            waitForText("निकालें")
            compose.onNodeWithText("निकालें").performScrollTo().performClick()
            waitForText("रेफरल से कमाई")
            waitForText("₹ 250")
            compose.onNodeWithText("यूपीआई में भेजें").performClick()
            // The user has no phone yet: the sheet asks for it first.
            waitForText("अपना फ़ोन नंबर दें")
            compose.onNode(hasSetTextAction()).performTextInput("9876543210")
            compose.onNodeWithText("जमा करें").performClick()
            waitForText("अपनी यूपीआई आईडी दें")
            assertEquals("91-9876543210", backend.user("devotee@example.com")!!.get("phone").asString)
            compose.onNode(hasSetTextAction()).performTextInput("devotee@upi")
            compose.onNodeWithText("आगे बढ़ें").performClick()
            waitForText("भुगतान की पुष्टि")
            assertEquals("devotee@upi", backend.user("devotee@example.com")!!.get("upi").asString)
            compose.onNodeWithText("Amount: ₹ 250").assertExists()
            compose.onNodeWithText("UPI ID: devotee@upi", substring = true).assertExists()
            compose.onNodeWithText("भुगतान की पुष्टि करें").performClick()
            waitForText("आपका भुगतान भेज दिया गया है")
            val payout = backend.payoutRequests().single()
            assertEquals(250, payout.get("amount").asInt)
            assertEquals(backend.user("devotee@example.com")!!.get("_id").asLong, payout.get("user_id").asLong)
            // The screen behind the sheet reloads the balance and the payouts.
            waitForText("₹ 0")
            waitForText("PENDING")
            // Closed, the sheet leaves the list; a payout opens its details.
            Espresso.pressBack()
            waitUntil("the transfer sheet closed") { compose.onAllNodesWithText("आपका भुगतान भेज दिया गया है").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("PENDING").performClick()
            waitForText("payout_1")
            compose.onNodeWithText("UPI devotee@upi").assertExists()
        }
    }
}
