/*
 * Runs the VIP purchase flows inside MainActivity, backed by a BackendStub and by apps registered
 * in Robolectric's package manager. Each test signs in, registers an activity that answers
 * ACTION_VIEW for one URI scheme, and opens the vip/{source} route. It then taps pay, catches the
 * activity the app started for a result, and returns RESULT_OK to it; after that the app asks the
 * backend about the payment. The state shared between steps is the stub, which is reset before
 * each test, and the current user in UserRepository. Screenshots of the decor view go to
 * target/screens under the test method's name; native graphics mode is set on the class.
 */
package app.vip

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import com.valdano.intent.sdk.api.PhonePe
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub

/**
 * The VIP page (route vip/{source}) and its purchase through the payment SDK: the payment is made
 * on the backend, the payment app's answer is checked there, and only a payment the test marks
 * paid makes the user premium.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipPurchaseTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            // Points the app's API address at the stub for every test in the class.
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Gives screenshot the name of the running test method.
     */
    @get:Rule
    val name = TestName()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Waits up to 20 s, letting Compose and the main looper settle between checks; on timeout,
        // check fails the test with the waited-for description.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // Creates the account the VIP flow buys for; each test calls signIn itself after the
        // per-test reset.
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        PostRepository.sync("hi")
        // Waits until vip_page_hi is stored, so the page has its post when the activity opens.
        waitUntil("the VIP page post") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("vip_page_hi")) }.isNotEmpty()
        }
    }

    /**
     * Runs before every test, so paymentList().single() sees only that test's payment.
     */
    @Before
    fun resetBackend() = backend.reset()

    /** The host has an app [label] whose activity answers [action] intents with [scheme] data. */
    private fun installApp(pkg: String, label: String, action: String, scheme: String) {
        // The activity is exported and labelled on both the activity and its application info; the
        // picker test finds the app by that label.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val component = ComponentName(pkg, "$pkg.PayActivity")
        pm.addOrUpdateActivity(ActivityInfo().apply {
            packageName = pkg
            name = component.className
            nonLocalizedLabel = label
            exported = true
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply {
            // CATEGORY_DEFAULT is needed for an implicit intent from startActivity to resolve to
            // this activity; the data scheme limits it to URIs such as ppe: or upi:.
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    private fun openVip(source: String): ActivityScenario<MainActivity> {
        // The route's {source} part is given as a string, such as home or profile.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", "vip/$source")
        return ActivityScenario.launch(intent)
    }

    /** The intent the app started for a result, as the host saw it. */
    private fun startedForResult(scenario: ActivityScenario<MainActivity>): Pair<Activity, Intent> {
        var found: Pair<Activity, Intent>? = null
        waitUntil("an app started for a result") {
            // The shadow's next started-for-result entry is taken off its list, so each call waits
            // for a new launch rather than returning the previous one.
            scenario.onActivity { a -> shadowOf(a).nextStartedActivityForResult?.let { found = a to it.intent } }
            found != null
        }
        // Non-null here, because waitUntil only returns once found is set and otherwise throws.
        return found!!
    }

    private fun screenshot(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // createBitmap throws for a zero width or height, which the view has before layout, so
            // both are at least 1.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screens").mkdirs()
            // The relative path resolves against the working directory; PNG is lossless, so the
            // quality argument has no effect on it.
            File("target/screens/${name.methodName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun vipPageBuysThroughThePaymentAppAndOnlyAPaidPaymentMakesTheUserPremium() {
        signIn()
        // Registers the SDK's payment package as able to open ppe: URIs, so the purchase can start
        // it.
        installApp(PhonePe.PAYMENT_APP, "Payments", Intent.ACTION_VIEW, "ppe")
        openVip("home").use { scenario ->
            // The served vip_page: title, offers and the plans (yearly preselected).
            waitUntil("the VIP page") { shows("VIP सदस्य बनें") }
            // The yearly plan's price and period are shown without tapping a plan.
            assertTrue(shows("विज्ञापन नहीं") && shows("₹ 1499") && shows("प्रति वर्ष"))
            screenshot(scenario)

            // Unpaid: the payment is made on the backend, the payment app answers, the check says pending.
            compose.onNodeWithText("अभी भुगतान करें").performClick()
            // The activity from the pair is not used; only the intent matters here.
            val (activity, payIntent) = startedForResult(scenario)
            val first = backend.paymentList().single()
            // The payment created on the stub has pay_type py, and the launched intent is
            // addressed to the SDK's package.
            assertEquals("py", first.get("pay_type").asString)
            assertEquals(PhonePe.PAYMENT_APP, payIntent.`package`)
            // An empty result intent with RESULT_OK, as if the payment app came back with no data.
            scenario.onActivity { shadowOf(it).receiveResult(payIntent, Activity.RESULT_OK, Intent()) }
            waitUntil("the status check") { backend.requests("shop/check/status").isNotEmpty() }
            // The status check's body carries pid equal to the id of the one payment.
            assertEquals(first.get("_id").asString, backend.requests("shop/check/status").single().getAsJsonObject("body").get("pid").asString)
            waitUntil("the pending banner") { shows("Payment Pending") }
            // Nothing was paid, so premium_time stays 0 both on the stub and in the local user.
            assertEquals(0L, backend.user("devotee@example.com")!!.get("premium_time").asLong)
            assertFalse(UserRepository.getCurrentUser()!!.isPremium())

            // Paid: the test marks the second payment paid on the backend; the app's check makes the user premium.
            waitUntil("the pay button") { shows("अभी भुगतान करें") }
            compose.onNodeWithText("अभी भुगतान करें").performClick()
            val (_, secondIntent) = startedForResult(scenario)
            // last() is the second payment; it is marked paid before the result arrives, so the
            // status check that follows finds it paid.
            val second = backend.paymentList().last()
            backend.markPaid(second.get("_id").asString)
            scenario.onActivity { shadowOf(it).receiveResult(secondIntent, Activity.RESULT_OK, Intent()) }
            // The local user turns premium only through the app's check; the test never sets
            // premium time.
            waitUntil("the premium user") { UserRepository.getCurrentUser()!!.isPremium() }
            // The VIP page now shows the member's card instead of the plans.
            waitUntil("the VIP card") { shows("आपका VIP कार्ड") }
            assertTrue(shows("कार्ड शेयर करें"))
            // The plans' pay button is gone once the member card shows.
            assertFalse(shows("अभी भुगतान करें"))
            screenshot(scenario)
        }
    }

    @Test
    fun upiAutoPayListsTheMandateAppsSendsTheMandateAndReportsItsStatus() {
        signIn()
        // An app that opens upi: URIs, registered under the label the picker must show.
        installApp("in.org.npci.upiapp", "BHIM", Intent.ACTION_VIEW, "upi")
        openVip("profile").use { scenario ->
            // With a UPI app that answers upi://mandate, the subscription mode offers AutoPay.
            waitUntil("the AutoPay button") { shows("ऑटोपे से जुड़ें") }
            compose.onNodeWithText("ऑटोपे से जुड़ें").performClick()
            waitUntil("the UPI app picker") { shows("UPI ऐप चुनें") && shows("BHIM") }
            compose.onNodeWithText("BHIM").performClick()
            // The mandate intent from the backend goes to the chosen app.
            val (_, mandate) = startedForResult(scenario)
            val query = backend.requests("shop/premium/intent").single().getAsJsonObject("query")
            assertEquals("py", query.get("pay_type").asString)
            assertEquals("in.org.npci.upiapp", query.get("package").asString)
            assertEquals("in.org.npci.upiapp", mandate.`package`)
            assertEquals("upi", mandate.data!!.scheme)
            assertEquals("mandate", mandate.data!!.host)
            // The id of the only payment is expected back as sid in the status report.
            val sid = backend.paymentList().single().get("_id").asString
            // The UPI app returns; the mandate is not approved on the backend, so its status is pending.
            scenario.onActivity { shadowOf(it).receiveResult(mandate, Activity.RESULT_OK, Intent()) }
            waitUntil("the status report") { backend.requests("shop/update/intent/status").isNotEmpty() }
            // The report names the same payment.
            assertEquals(sid, backend.requests("shop/update/intent/status").single().getAsJsonObject("body").get("sid").asString)
            waitUntil("the retry page") { shows("भुगतान पूरा नहीं हुआ") && shows("फिर से कोशिश करें") }
            // With the mandate not approved, the user stays free.
            assertFalse(UserRepository.getCurrentUser()!!.isPremium())
        }
    }
}
