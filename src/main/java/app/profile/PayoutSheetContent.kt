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
        // Resolved once, on first composition. After that, only the callbacks below change it.
        val errorState = remember { mutableStateOf(sheet.resolvePayoutMethod()) }
        Column(Modifier.fillMaxSize()) {
            // Branches follow the declaration order of PayoutMethod
            when (errorState.value.ordinal) {
                0 -> PaymentSuccess(sheet) { errorState.value = sheet.resolvePayoutMethod() }
                1 -> UserUpi(sheet) { errorState.value = sheet.resolvePayoutMethod() }
                2 -> UserAddress(sheet) { errorState.value = PayoutMethod.PHONE }
                3 -> UserPhoneInput(sheet) { errorState.value = PayoutMethod.UPI }
                4 -> PayoutList(sheet)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
