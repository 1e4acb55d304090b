/*
 * Runs the payout steps on one remembered PayoutMethod value, which starts from the sheet's
 * resolvePayoutMethod. The value's ordinal picks the step to show. Each step's callback writes the
 * next method, and the recomposition then shows that step.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.bottomsheet.BottomSheetScope

class PayoutSheetContent(private val sheet: ReferralPayoutSheet) {
    @Composable
    operator fun invoke(scope: BottomSheetScope) {
        // Resolved once, on first composition, so later changes to the user's phone do not move
        // the current step.
        val errorState = remember { mutableStateOf(sheet.resolvePayoutMethod()) }
        Column(Modifier.fillMaxSize()) {
            // Branches follow the declaration order of PayoutMethod
            when (errorState.value.ordinal) {
                0 -> sheet.PaymentSuccess()
                1 -> sheet.UserUpi { errorState.value = PayoutMethod.CONFIRM }
                2 -> sheet.UserAddress { errorState.value = PayoutMethod.PHONE }
                3 -> sheet.UserPhoneInput { errorState.value = PayoutMethod.UPI }
                4 -> sheet.FinalPayment { errorState.value = PayoutMethod.SUCCESS }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
