/*
 * Hosts the referral payout screen, which showScreen builds only when the user's "referral_payout"
 * post yields extra data. The screen supplies a bottom slot with ReferralPayout, a top bar, and
 * two bottom sheets keyed by type. The transfer sheet runs the step flow in PayoutSheetContent,
 * whose first step comes from resolvePayoutMethod. The payout sheet is shown after onPayoutClick
 * stores its payout in selectedPayout.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.SheetSlot
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.repo.PostRepo
import com.dalriza.sanatan.data.CashfreePayout
import com.dalriza.sanatan.data.ReferralPayoutExtra

class ReferralPayoutSheet(state: ScreenState, userContext: UserContext, val extra: ReferralPayoutExtra) : UserScreen(state, userContext) {

    /**
     * Assigned only in onInit. Reading it before that composable runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var amount: MutableIntState
    val upiEnabled: MutableState<Boolean> = mutableStateOf(true)
    val phoneEnabled: MutableState<Boolean> = mutableStateOf(true)
    /** The payout whose details the payout sheet shows. */
    val selectedPayout: MutableState<CashfreePayout?> = mutableStateOf(null)
    val transferSheet = BottomSheetComponentType("TRANSFER_BOTTOM_SHEET")
    val payoutSheet = BottomSheetComponentType("PAYOUT_BOTTOM_SHEET")

    /**
     * Counts only digits, so the country code counts as well. "+91 98765 43210" has 12 digits and
     * gives UPI, "98765" has 5 and gives PHONE, and a null or blank phone gives PHONE.
     */
    fun resolvePayoutMethod(): PayoutMethod {
        val phone = userContext.user.phone
        if (phone.isNullOrBlank()) return PayoutMethod.PHONE
        val digits = phone.filter { it.isDigit() }
        return if (digits.length >= 10) PayoutMethod.UPI else PayoutMethod.PHONE
    }

    @Composable
    override fun onInit() {
        // remember returns the same state on each recomposition, so reassigning the lateinit keeps
        // the stored amount.
        amount = remember { mutableIntStateOf(0) }
    }

    /** Shows [payout]'s details in the payout sheet. */
    fun onPayoutClick(payout: CashfreePayout) {
        // Stored before the display mode changes, so the payout is already set when that sheet is
        // shown.
        selectedPayout.value = payout
        setDisplayMode(payoutSheet)
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            BottomSheetComponent(transferSheet) {
                // Passes this screen as the sheet and the lambda's receiver as the scope.
                PayoutSheetContent(this@ReferralPayoutSheet)(this)
            },
            BottomSheetComponent(payoutSheet) {
                PayoutSheetContent2(this@ReferralPayoutSheet)(this)
            }
        )
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot { ReferralPayout() }
        )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(createTopBar())
    }

    companion object {
        @Composable
        fun showScreen(userContext: UserContext) {
            val state = rememberScreenState("ReferralPayoutScreen")
            val user = userContext.user
            val post = PostRepo.rememberUserPost(user, "referral_payout")
            val extra = post?.referralPayoutExtra()
            if (extra != null) {
                // Keyed on user, so a new user gets a new sheet, while the same user keeps the
                // instance and its states across recompositions.
                val data = remember(user) { ReferralPayoutSheet(state, userContext, extra) }
                data.Content()
            }
        }
    }
}
