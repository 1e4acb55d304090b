/*
 * Tests the VIP, VIP+ and group sheets and the VIP audio overlay by replacing MainActivity's
 * content with a NavHost whose locked route shows LockedScreen. LockedScreen is a UserScreen
 * subclass that lists the three sheets as footer items and the overlay as a drawer item.
 * openLockedScreen signs in, syncs posts until the three VIP posts are stored, sets the content,
 * and returns the scenario with a getter for the screen. The getter works because the screen is
 * captured during composition, so tests can switch its display mode or add an overlay on the main
 * thread through onActivity. The stub is reset before each test, so its payment list grows only
 * within one test.
 */
package app.vip

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.OverlayComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.createOverlay
import app.bottomsheet.rememberScreenState
import app.repo.PostRepository
import app.repo.UserRepository
import app.ui.screens.AdSkipButton
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import com.valdano.intent.sdk.api.PhonePe
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.backend.BackendStub

/**
 * The sheets that other screens open (VIP, VIP+, group) and the VIP audio overlay, on a screen
 * that registers them as the app's screens do and gates its action with requirePremium.
 */
@RunWith(RobolectricTestRunner::class)
class VipSheetsTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            // Points the app's API address at this class's stub.
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    /** A music-like screen: a premium-only "play" action, the sheets and the overlay. */
    class LockedScreen(state: ScreenState, userContext: UserContext) : UserScreen(state, userContext) {
        /**
         * Turns true only when requirePremium runs its block, so for a free user it stays false.
         */
        val played = mutableStateOf(false)
        /**
         * The single bottom slot is a button labelled with the action's text, and its click goes
         * through requirePremium.
         */
        override fun getBottomItems() = listOf(SheetSlot { AdSkipButton("सुनें") { requirePremium { played.value = true } } })
        override fun getFooterItems(): List<BottomSheetComponent> =
            listOf(createVipSheet("music"), createGroupSheet(), createVipPlusSheet("music"))
        override fun getDrawerItems(): List<OverlayComponent> = listOf(createOverlay(this, "music"))
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clears payments and users from earlier tests, so single() and size checks count only this
     * test's records.
     */
    @Before
    fun resetBackend() = backend.reset()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Waits up to 20 s, letting Compose settle between checks and failing through check with
        // the description.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** A signed-in free user on [LockedScreen] (inside the app's activity). */
    private fun openLockedScreen(): Pair<ActivityScenario<MainActivity>, () -> LockedScreen> {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // Creates the free user that getCurrentUser()!! inside the composable relies on.
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        PostRepository.sync("hi")
        // All three ids must be stored, since the VIP sheets, the VIP+ sheet and the overlay are
        // all used here.
        waitUntil("the VIP posts") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("vip_page_hi", "vip_plus_page_hi", "vip_audio_hi")) }.size == 3
        }
        // Assigned during composition and read later through the returned lambda; by then
        // waitUntil has seen the button, so the composable has run.
        var screen: LockedScreen? = null
        // Launched without extras; setContent below replaces whatever the activity showed.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            activity.setContent {
                val nav = rememberNavController()
                val state = rememberScreenState("LockedScreen")
                NavHost(nav, "locked") {
                    composable("locked") {
                        // remember keeps one LockedScreen across recompositions, so played and the
                        // display mode are not lost.
                        val s = remember { LockedScreen(state, UserContext(UserRepository.getCurrentUser()!!, nav)) }
                        screen = s
                        s.Content()
                    }
                    composable("home") {}
                }
            }
        }
        waitUntil("the screen") { shows("सुनें") }
        // The getter returns the current screen instance each time it is called.
        return scenario to { screen!! }
    }

    private fun installPaymentApp() {
        // Like VipPurchaseTest's installApp but without a label: an exported activity in the SDK's
        // payment package that opens ppe: URIs.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val component = ComponentName(PhonePe.PAYMENT_APP, PhonePe.PAYMENT_APP + ".PayActivity")
        pm.addOrUpdateActivity(ActivityInfo().apply {
            // Several assignments on one line, separated by semicolons.
            packageName = component.packageName; name = component.className; exported = true
            applicationInfo = ApplicationInfo().apply { packageName = component.packageName }
        })
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("ppe")
        })
    }

    @Test
    fun freeUserGetsTheVipSheetsWhichLeadIntoThePurchase() {
        // Registered before the screen opens, so the payment app is already resolvable when pay is
        // tapped.
        installPaymentApp()
        val (scenario, screen) = openLockedScreen()
        scenario.use {
            // The premium-only action of a free user opens the VIP sheet instead of running.
            compose.onNodeWithText("सुनें").performClick()
            waitUntil("the VIP sheet") { shows("संगीत के लिए VIP बनें") }
            // The gated action has not run.
            assertFalse(screen().played.value)
            // Its VIP choice shows the plans and pays through the payment SDK.
            compose.onNodeWithText("VIP सदस्य बनें").performClick()
            waitUntil("the VIP plans") { shows("₹ 1499") && shows("अभी भुगतान करें") }
            compose.onNodeWithText("अभी भुगतान करें").performClick()
            // The payment must exist on the stub before the launch is looked for.
            waitUntil("the payment") { backend.paymentList().isNotEmpty() }
            assertEquals("py", backend.paymentList().single().get("pay_type").asString)
            var started: Intent? = null
            waitUntil("the payment app") {
                // The shadow's next started-for-result entry is taken once it appears.
                scenario.onActivity { a -> shadowOf(a).nextStartedActivityForResult?.let { started = it.intent } }
                started != null
            }
            assertEquals(PhonePe.PAYMENT_APP, started!!.`package`)

            // The VIP+ sheet: its plans (prices from shop/autopays) and the same purchase.
            scenario.onActivity { screen().setDisplayMode(eliteBottomSheet) }
            waitUntil("the VIP+ plans") { shows("VIP+ खरीदें") && shows("₹ 149") }
            compose.onNodeWithText("VIP+ खरीदें").performClick()
            // Two payments: the VIP one from above plus this one, whose pay_type is ew.
            waitUntil("the VIP+ payment") { backend.paymentList().size == 2 }
            assertEquals("ew", backend.paymentList().last().get("pay_type").asString)

            // The group sheet: the same choice under the group title.
            scenario.onActivity { screen().setDisplayMode(vipBottomSheetGroup) }
            waitUntil("the group sheet") { shows("समूह के लिए VIP बनें") }
            // No payment was marked paid, so the stub still holds premium_time 0.
            assertEquals(0L, backend.user("devotee@example.com")!!.get("premium_time").asLong)
        }
    }

    @Test
    fun vipOverlayPlaysItsAudioAndEnablesSkipAfterTheWait() {
        // Every data source reports a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(500, 0) }

        val (scenario, screen) = openLockedScreen()
        scenario.use {
            // Adds the premium overlay directly, on the main thread.
            scenario.onActivity { screen().addOverlay(UserScreen.premiumOverlayType) }
            waitUntil("the overlay") { shows("VIP से विज्ञापन हटाएँ") }
            // The skip button itself takes clicks (the overlay's backdrop, which holds it, always does).
            val skip = hasClickAction() and hasAnyDescendant(hasText("बाद में")) and !hasAnyDescendant(hasText("VIP से विज्ञापन हटाएँ"))
            // useUnmergedTree keeps the button as its own node instead of merging it into its
            // parent, so the matcher can tell it apart from the backdrop.
            val skipEnabled = { compose.onAllNodes(skip, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            // At first no node matches.
            assertFalse(skipEnabled())
            // The audio plays to its end (500 ms); vip_overlay_wait (2000 ms) later, skip turns on.
            // (The main looper's clock moves the player along, the Compose clock the effect's delay.)
            waitUntil("the skip button") {
                // Each round moves both clocks on by 100 ms. The 500 ms of audio plus the 2000 ms
                // wait need about 25 rounds, well within the 20 s limit.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.mainClock.advanceTimeBy(100)
                skipEnabled()
            }
        }
    }
}
