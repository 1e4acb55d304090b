/*
 * Builds composable lambdas that capture a view model or plan, with BottomSheetComponentScope or
 * MainComponentScope receivers so they can only run inside that scope.
 */
package ads.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponentScope
import app.bottomsheet.MainComponentScope
import app.vip.PremiumDetails
import app.vip.VipPlanComponent
import app.vip.VipScreen
import app.vip.cancelReasonForm
import app.vip.showCancelConfirmation

fun addBalanceSheetContent(vm: AdsScreenModel): @Composable BottomSheetComponentScope.() -> Unit = {
    AddBalanceContent(vm)
}

fun premiumsContent(vm: VipScreen): @Composable MainComponentScope.() -> Unit = {
    PremiumDetails(vm)
}

// Shows the cancel confirmation first; once confirmed, the cancel reason form replaces it.
fun cancelReasonContent(plan: VipPlanComponent): @Composable BottomSheetComponentScope.() -> Unit = {
    val confirmed = remember { mutableStateOf(false) }
    if (confirmed.value) {
        // The flag is held by remember, so it goes back to false if this content leaves
        // composition and returns.
        cancelReasonForm(plan)
    } else {
        showCancelConfirmation(plan) { confirmed.value = true }
    }
}
