/*
 * Launches MainActivity on the ads console and drives it through Compose semantics nodes, while
 * BackendStub records what the app sends. The stub can also change server state on its own:
 * markPaid, approveAd and adEvent. The stub is started once for the class and reset before each
 * test, which lets the single() lookups on adsState() expect one advertiser and at most one ad.
 * Each step waits with waitUntil, which polls a condition instead of relying on fixed delays. The
 * three tests cover paying into the balance, building an ad step by step, and a running ad's
 * stats, budget and pause.
 */
package ads.screen

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isToggleable
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import app.repo.AdsRepo
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import com.valdano.intent.sdk.api.PhonePe
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * The advertiser console (route "ads", opened with the `page` extra as a notification would):
 * the advertiser form, the balance through the payment app, creating, listing and opening ads,
 * the budget, the run switch and the stats.
 */
@RunWith(RobolectricTestRunner::class)
class AdsRouteTest {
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

    /**
     * Polls the condition for up to 30 seconds. On timeout check() throws, with a message listing
     * every node's text, its editable text in brackets, and "(disabled)" for disabled nodes.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; screen: " + compose.onAllNodes(androidx.compose.ui.test.hasText("", substring = true) or hasSetTextAction())
                    .fetchSemanticsNodes().mapNotNull { (it.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: "") + (it.config.getOrNull(SemanticsProperties.EditableText)?.let { e -> "[$e]" } ?: "") + (if (it.config.contains(SemanticsProperties.Disabled)) "(disabled)" else "") }
            }
            // waitForIdle lets composition settle, and the short sleep gives the app's background
            // work time before the next check.
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Returns false instead of throwing when the text is absent, so it can be used inside
     * waitUntil conditions. The text must match a node exactly.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The index counts the text fields on the current screen in tree order, so field(0) means a
     * different input after each step changes the screen.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    @Before
    fun signIn() {
        // Clears the stub's state so no ads, advertisers or payments from an earlier test remain.
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("shop@example.com", "Shop"), app, "Shop", "hi", false) }
    }

    /**
     * Every caller wraps the scenario in use{}, so the activity is closed at the end of each test.
     */
    private fun openAds(): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", "ads")
    )

    /** An advertiser with a paid balance and one ad, made the way the console makes them. */
    private fun advertiserWithAd(): String = runBlocking {
        // Builds the state the console would build: a 3000 payment marked paid, then one ad with a
        // daily budget of 1000. It returns that ad's id, which single() can find because the
        // backend was reset.
        val me = AdsRepo.createAdvertiser(null, "Lotus Flowers", "9876543210", null)!!
        val order = app.network.ResponseMapper<com.dalriza.sanatan.data.PaymentResponse>()
            .unwrap(app.network.ApiService.appService.createAdPayment(com.dalriza.sanatan.data.AdPaymentRequest(me._id, 3000))).data!!
        backend.markPaid(order.id)
        AdsRepo.submitAds(com.dalriza.sanatan.data.SanatanAds(title = "Diwali diyas", text = "Hand made", aid = me._id, daily_budget = 1000.0))
        AdsRepo.getAds(me).single()._id!!
    }

    @Test
    fun advertiserIsCreatedAndItsBalanceGrowsOnlyByAPaidPayment() {
        // Registers an exported activity in the payment app's package that handles ACTION_VIEW
        // with the "ppe" scheme. Without it, the app's payment intent would find no activity under
        // Robolectric.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val component = ComponentName(PhonePe.PAYMENT_APP, "${PhonePe.PAYMENT_APP}.PayActivity")
        pm.addOrUpdateActivity(ActivityInfo().apply {
            packageName = PhonePe.PAYMENT_APP; name = component.className; exported = true
            applicationInfo = ApplicationInfo().apply { packageName = PhonePe.PAYMENT_APP }
        })
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("ppe")
        })
        openAds().use { scenario ->
            // No advertiser yet: the form.
            waitUntil("the advertiser form") { shows("Create Business") }
            field(0).performTextInput("Lotus Flowers")
            field(1).performTextInput("9876543210")
            compose.onNodeWithText("Create").performClick()
            // The balance text has two spaces after "Bal:", and shows() needs that exact text.
            waitUntil("the advertiser card") { shows("Lotus Flowers") && shows("Bal:  ₹0") && shows("No Ad Found") }
            // At this point the advertiser is the only stored record, holding the phone number
            // typed into the form.
            assertEquals("9876543210", backend.adsState().single().get("phone").asString)

            // Opens the balance sheet, enters 2500 and taps "Add balance", then polls until the
            // activity asks the payment app for a result, and returns that intent.
            fun pay(): Intent {
                compose.onNodeWithText("Add Balance").performClick()
                waitUntil("the balance sheet") { shows("Add balance for running ads") }
                field(0).performTextInput("2500")
                compose.onNodeWithText("Add balance").performClick()
                var started: Intent? = null
                waitUntil("the payment app") {
                    // nextStartedActivityForResult takes the queued intent off the shadow, so each
                    // poll can only see an intent started since the last one.
                    scenario.onActivity { a -> shadowOf(a).nextStartedActivityForResult?.let { started = it.intent } }
                    started != null
                }
                return started!!
            }
            // Unpaid: the check says pending and the balance stays.
            val first = pay()
            assertEquals(PhonePe.PAYMENT_APP, first.`package`)
            // RESULT_OK comes back with an empty intent, yet the balance stays 0: the result code
            // alone credits nothing while the backend still reports the order pending.
            scenario.onActivity { shadowOf(it).receiveResult(first, Activity.RESULT_OK, Intent()) }
            waitUntil("the pending banner") { shows("Payment Pending") }
            assertEquals(0.0, backend.adsState().single().get("balance").asDouble, 0.0)

            // Paid by the test on the backend: the card reloads the balance.
            field(0).performTextClearance()
            field(0).performTextInput("2500")
            compose.onNodeWithText("Add balance").performClick()
            var second: Intent? = null
            waitUntil("the payment app again") {
                scenario.onActivity { a -> shadowOf(a).nextStartedActivityForResult?.let { second = it.intent } }
                second != null
            }
            // The newest payment is marked paid before the result is delivered, so the check that
            // follows finds it paid.
            backend.markPaid(backend.paymentList().last().get("_id").asString)
            scenario.onActivity { shadowOf(it).receiveResult(second!!, Activity.RESULT_OK, Intent()) }
            // Only the second payment was paid, so the balance shown is 2500, not 5000.
            waitUntil("the new balance") { shows("Bal:  ₹2500") }
        }
    }

    @Test
    fun adIsCreatedInStepsListedAndOpened() {
        // A paid advertiser is prepared through the API before launch, so the console opens
        // straight on the card showing 3000.
        runBlocking {
            val me = AdsRepo.createAdvertiser(null, "Lotus Flowers", "9876543210", null)!!
            val order = app.network.ResponseMapper<com.dalriza.sanatan.data.PaymentResponse>()
                .unwrap(app.network.ApiService.appService.createAdPayment(com.dalriza.sanatan.data.AdPaymentRequest(me._id, 3000))).data!!
            backend.markPaid(order.id)
        }
        openAds().use {
            waitUntil("the advertiser card") { shows("Bal:  ₹3000") && shows("No Ad Found") }
            compose.onNodeWithText("Create New Ad").performClick()
            waitUntil("the details step") { shows("Ad title") }
            field(0).performTextInput("Diwali diyas")
            field(1).performTextInput("Hand made clay diyas")
            // The Next button can be below the visible area, so it is scrolled into view before
            // the click.
            compose.onNodeWithText("Next").performScrollTo().performClick()
            waitUntil("the button step") { shows("WHATSAPP") }
            compose.onNodeWithText("WHATSAPP").performClick()
            field(0).performTextInput("Order now")
            field(1).performTextInput("98765")
            waitUntil("the number check") { shows("Enter a valid 10-digit phone number.") }
            field(1).performTextInput("43210")
            compose.onNodeWithText("Next").performScrollTo().performClick()
            waitUntil("the draft") { shows("Submit") && shows("Order now") }
            // Back steps to the button step, where the saved +91 number still passes the check.
            Espresso.pressBack()
            waitUntil("the button step again") { shows("Mobile no") && !shows("Submit") }
            assertFalse(shows("Enter a valid 10-digit phone number."))
            compose.onNodeWithText("Next").performScrollTo().performClick()
            waitUntil("the draft again") { shows("Submit") && shows("Order now") }
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            // Sent for review; the list shows it.
            waitUntil("the ad in the list") { shows("Diwali diyas") && shows("PENDING") }
            val stored = backend.adsState().single { it.has("aid") }
            assertEquals("WHATSAPP", stored.get("cta").asString)
            // The typed ten digits are stored with a +91 prefix: 9876543210 becomes +919876543210.
            assertEquals("+919876543210", stored.get("cta_data").asString)
            // The ad's language matches the "hi" passed to createAccount in signIn.
            assertEquals("hi", stored.get("lang").asString)
            compose.onNodeWithText("Diwali diyas").performClick()
            waitUntil("the opened ad") { shows("Ad will start running after verification") && shows("Analytics") }
        }
    }

    @Test
    fun runningAdShowsItsStatsTakesANewBudgetAndPauses() {
        val id = advertiserWithAd()
        // Approving the ad lets the list show it as RUNNING. The three events that follow are two
        // views and one click.
        backend.approveAd(id)
        backend.adEvent(id, "view")
        backend.adEvent(id, "view")
        backend.adEvent(id, "click")
        openAds().use {
            waitUntil("the ad in the list") { shows("Diwali diyas") && shows("RUNNING") }
            compose.onNodeWithText("Diwali diyas").performClick()
            waitUntil("the stats") { shows("Ads Running") && shows("₹ 2") }
            // Asserts nodes whose exact texts are "2" and "1", matching the two view events and
            // the one click event.
            assertTrue(shows("2") && shows("1"))

            // On the opened ad, field(0) is the budget field; its 1000 is replaced with 1500.
            field(0).performTextClearance()
            field(0).performTextInput("1500")
            compose.onNodeWithText("Save").performClick()
            // Waits on the stub's stored record, not on the screen, so the new budget must have
            // reached the backend.
            waitUntil("the new budget") { backend.adsState().single { it.has("aid") }.get("daily_budget").asDouble == 1500.0 }

            // The run switch is the only toggleable node. Tapping it on a running ad should store
            // PAUSED, and the badge should follow.
            compose.onNode(isToggleable()).performClick()
            waitUntil("the paused ad") { backend.adsState().single { it.has("aid") }.get("state").asString == "PAUSED" }
            waitUntil("the paused badge") { shows("PAUSED") }
        }
    }
}
