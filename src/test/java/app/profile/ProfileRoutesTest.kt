/*
 * Each test signs in through the base class, which resets the backend, creates the account and
 * waits for the synced `call_request_page_hi` post, and only then opens a route with `open`, so
 * the page meets a known user and data. The test drives the Compose screen and then polls until
 * the backend's recorded requests or `UserRepository` show the effect, giving up after 15 seconds.
 * Backend writes and the in-memory user update at different times, so the tests wait for each one
 * separately.
 */
package app.profile

import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import prefs.AppPrefs
import org.junit.Test
import com.dalriza.sanatan.service.GodNotificationForegroundService
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * The profile, settings and support routes, each opened as a notification opens a page (the
 * "page" extra of MainActivity's intent) by a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRoutesTest : ProfileTestBase("call_request_page_hi", 15_000) {
    @Test
    fun languageChoiceIsSavedAndTheAppFollowsIt() {
        signIn()
        open("language").use {
            waitForText("English")
            compose.onNodeWithText("English").performClick()
            compose.onNodeWithText("Continue").performClick()
            // The backend copy changes first; the repository's user is checked next because its
            // update arrives separately.
            waitUntil("the saved language") { backend.user("devotee@example.com")!!.get("lang").asString == "en" }
            waitUntil("the app's user in English") { UserRepository.getCurrentUser()!!.lang == "en" }
            // Back home, the app shows the English app page of the snapshot.
            waitForText("Apps")
        }
    }

    /**
     * The request must carry the signed-in user's backend `_id`, and the reply text on screen
     * confirms that it went through.
     */
    @Test
    fun callRequestIsSentAndConfirmed() {
        signIn()
        open("call/request").use {
            waitForText("पंडित जी से बात करें")
            compose.onNodeWithText("कॉल का अनुरोध करें").performClick()
            waitUntil("the call request") { backend.callRequests().isNotEmpty() }
            // The newest request, `last()`, is the one checked, with both ids compared as Long.
            assertEquals(backend.user("devotee@example.com")!!.get("_id").asLong, backend.callRequests().last().get("user_id").asLong)
            waitForText("आपका अनुरोध मिल गया, null पर कॉल आएगा")
        }
    }

    /**
     * Logout needs the confirmation dialog, then a `user/logout` request and an empty current
     * user, after which the app starts over.
     */
    @Test
    fun profileShowsTheUserAndLogoutReturnsToSignIn() {
        signIn()
        open("profile").use {
            waitForText("सुझाव और शिकायत")
            compose.onNodeWithText("devotee@example.com").assertExists()
            compose.onNodeWithText("आमंत्रित करें और कमाएं").assertExists()
            compose.onNodeWithText("लॉग आउट").performScrollTo().performClick()
            waitForText("क्या आप लॉग आउट करना चाहते हैं?")
            compose.onNodeWithText("हाँ").performClick()
            waitUntil("the logout") { backend.requests("user/logout").isNotEmpty() }
            // A null current user means the local session is gone, not only the backend's.
            waitUntil("the cleared user") { UserRepository.getCurrentUser() == null }
            // Signed out, the app starts over: the language choice, then sign-in.
            waitForText("Hindi")
            compose.onNodeWithText("Hindi").performClick()
            waitForText("गूगल के साथ जारी रखें")
        }
    }

    @Test
    fun paymentsRowOpensThePaymentHistory() {
        signIn()
        open("profile").use {
            waitForText("भुगतान")
            compose.onNodeWithText("भुगतान").performScrollTo().performClick()
            // The seed's two payments of this user, newest first, amounts in rupees.
            waitForText("₹251")
            compose.onNodeWithText("₹199").assertExists()
            compose.onNodeWithText("सहयोग राशि").assertExists()
            compose.onNodeWithText("FAILED").assertExists()
            // Opening the page fetches the history exactly once, so a second fetch would fail this
            // check.
            assertEquals(1, backend.requests("shop/pay/requests").size)
        }
    }

    /**
     * The switch is turned off and then on, and each change is checked both in the saved
     * preference and in the posted notifications.
     */
    @Test
    fun godNotificationSwitchSavesItAndPostsOrCancelsTheNotification() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // The user allowed notifications (API 33+ asks at run time).
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        open("profile").use {
            waitForText("सूचनाएं")
            compose.onNodeWithText("सूचनाएं").performScrollTo().performClick()
            waitForText("भगवान की सूचना")
            // The switch beside the god notification title, above the channel rows.
            val switch = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("भगवान की सूचना"))).onFirst()
            switch.performClick()
            // The default passed here is true, so the wait passes only once the key has actually
            // been written as false.
            waitUntil("the saved switch") { !AppPrefs.sharedPreferences.getBoolean("GOD_NOTIFICATION_SERVICE", true) }
            // No notification with id 193 may remain while the switch is off.
            assertTrue(notifications.activeNotifications.none { it.id == 193 })
            switch.performClick()
            waitUntil("the god notification") { notifications.activeNotifications.any { it.id == 193 } }
            // Turning the switch on starts the foreground service, and `nextStartedService` takes
            // the next service start from the shadow's queue.
            assertEquals(GodNotificationForegroundService::class.java.name, Shadows.shadowOf(app).nextStartedService.component!!.className)
            // The default passed here is false, so this passes only if true was actually stored.
            assertTrue(AppPrefs.sharedPreferences.getBoolean("GOD_NOTIFICATION_SERVICE", false))
        }
    }

    @Test
    fun basicInfoPageShowsTheUsersDetails() {
        signIn()
        open("profile/info").use {
            waitForText("मूल जानकारी")
            compose.onNodeWithText("devotee@example.com").assertExists()
            // The display name is the one `signIn` gave when it created the account.
            compose.onNodeWithText("Devotee").assertExists()
        }
    }
    @Test
    fun referralBannerOpensTheInvitePageAndItsShareSheetSendsTheInviteLink() {
        signIn()
        open("profile").use { scenario ->
            waitForText("आमंत्रित करें और कमाएं")
            compose.onNodeWithText("आमंत्रित करें और कमाएं").performClick()
            waitForText("मित्रों को आमंत्रित करें")
            // The invite code is the user's id as 8 bytes, Base64.
            val id = backend.user("devotee@example.com")!!.get("_id").asLong
            // ByteBuffer writes the id big-endian, so for example id 1 gives seven zero bytes and
            // then 0x01, which encodes to "AAAAAAAAAAE=", and NO_WRAP keeps a trailing newline out
            // of the code.
            val code = android.util.Base64.encodeToString(java.nio.ByteBuffer.allocate(8).putLong(id).array(), android.util.Base64.NO_WRAP)
            compose.onNodeWithText(code).assertExists()
            compose.onNodeWithText("मित्र वीआईपी खरीदें", substring = true).assertExists()
            compose.onNodeWithText("शेयर करें").performScrollTo().performClick()
            waitForText("इसके साथ शेयर करें")
            compose.onNodeWithText("और").performClick()
            // The chooser's intent has to be dispatched before the shadow's started activities are
            // read.
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val sent = Shadows.shadowOf(activity).nextStartedActivity
                // A chooser wraps the send intent in EXTRA_INTENT, so the chain is followed until
                // it ends in null, and the first intent with EXTRA_TEXT is used; if none has it,
                // `first()` throws.
                val text = generateSequence(sent) { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) }
                    .mapNotNull { it.getStringExtra(Intent.EXTRA_TEXT) }.first()
                // The text itself is the failure message, so a wrong share text shows up in the
                // report.
                assertTrue(text, text.startsWith("सनातन ऐप से जुड़ें") && text.contains("https://invite.example/i/" + code))
            }
        }
    }
}
