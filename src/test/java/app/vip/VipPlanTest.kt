/*
 * Checks the plan page for a signed-in user whose VIP time runs 30 days ahead and who has a
 * subscription added on a BackendStub. The page must show the plan, its price and the next payment
 * date, and cancelling through a confirmation and a reason form must send that subscription's id.
 * The setup runs in a fixed order: account, premium time, subscription, phone, then a post sync
 * that must store vip_plan_page_hi before the activity opens on the plan/vip route. waitUntil
 * polls with Compose idling in between, and shows tests whether any node carries the exact text.
 */
package app.vip

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** The plan page (route plan/vip): the active plan, its expiry and AutoPay, and cancelling it. */
@RunWith(RobolectricTestRunner::class)
class VipPlanTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            // Points the app's API address at the stub before the test runs.
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Waits up to 20 s; between checks, waitForIdle lets the composition and main looper
        // settle and the sleep lets network work on other threads go on.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Exact, whole-text match; true for one or more nodes, so a label present twice still counts.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun planPageShowsTheAutoPayAndCancelsIt() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        // The test's own calls: a monthly VIP plan with an approved AutoPay mandate.
        backend.setPremium("devotee@example.com", System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
        // The returned id is compared with the cancel request's sid below; "pm" is passed as
        // given.
        val sid = backend.addSubscription("devotee@example.com", "pm")
        // The user saved a phone earlier (else the premium phone overlay covers the page).
        runBlocking { UserRepository.updateUser("Devotee", "NONE", "91-9876543210") }
        // Polls the database until the page's post is stored, since the sync's completion is not
        // assumed.
        PostRepository.sync("hi")
        waitUntil("the plan page post") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("vip_plan_page_hi")) }.isNotEmpty()
        }
        val intent = Intent(app, MainActivity::class.java).putExtra("page", "plan/vip")
        ActivityScenario.launch<MainActivity>(intent).use {
            waitUntil("the active plan") { shows("आपकी VIP योजना") && shows("VIP मासिक") }
            // The price and the next-payment heading must both be present.
            assertTrue(shows("199") && shows("अगला भुगतान"))
            // The next payment falls one day before the expiry (the plan's AutoPay extends it).
            val expiry = UserRepository.getCurrentUser()!!.premium_time
            // getTime(true, …) renders a timestamp the way the page does. For expiry E, the page
            // must show E minus 86,400,000 ms, and the negated check rules out showing E itself in
            // that place.
            assertTrue(shows(getTime(true, expiry - 24 * 3600 * 1000L)) && !shows(getTime(true, expiry)))
            // The page must fetch the subscriptions exactly once while it loads.
            assertEquals(1, backend.requests("shop/subscriptions").size)

            compose.onNodeWithText("योजना रद्द करें").performClick()
            waitUntil("the confirmation") { shows("क्या आप सच में रद्द करना चाहते हैं?") }
            // The dialog's button has the same label as the page button, so onLast takes the last
            // matching node, which the test treats as the dialog's.
            compose.onAllNodesWithText("योजना रद्द करें").onLast().performClick()
            waitUntil("the reason form") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("बहुत महंगा")
            // The same label a third time, now on the reason form, so onLast again.
            compose.onAllNodesWithText("योजना रद्द करें").onLast().performClick()

            waitUntil("the cancel request") { backend.requests("shop/cancel/subscription").isNotEmpty() }
            // The request body's sid must be the subscription from addSubscription, and the stub
            // must have marked that payment CANCELLED.
            assertEquals(sid, backend.requests("shop/cancel/subscription").single().getAsJsonObject("body").get("sid").asString)
            assertEquals("CANCELLED", backend.paymentList().single { it.get("_id").asString == sid }.get("status").asString)
            // The plan runs to its end: the page now shows the expiry without an AutoPay.
            waitUntil("the plan without AutoPay") { shows("आपकी VIP योजना समाप्त होगी") }
            // The cancelled state is shown next to the expiry heading.
            assertTrue(shows("सदस्यता रद्द हो गई"))
        }
    }
}
