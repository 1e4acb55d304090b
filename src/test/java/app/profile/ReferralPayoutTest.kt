package app.profile

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.dalriza.sanatan.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The referral payout route (referral/payout), reached from the invite page: the balance the
 * stand-in holds for the user, then the transfer sheet's phone, UPI id and confirmation steps.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralPayoutTest : ProfileTestBase("referral_payout_hi") {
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
