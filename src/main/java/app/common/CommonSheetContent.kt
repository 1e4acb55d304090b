package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetScope
import app.vip.FinalCancellation
import app.vip.VipPlanComponent
import app.vip.showCancelConfirmation

/**
 * A bottom sheet's content of [owner], picked by [flag]. Flag 2 is the plan page's cancel sheet:
 * the cancel confirmation first; once confirmed, the cancel reason form replaces it.
 */
class CommonSheetContent(val owner: VipPlanComponent, val flag: Int) {
    @Composable
    operator fun invoke(scope: BottomSheetScope) {
        when (flag) {
            2 -> {
                val confirmed = remember { mutableStateOf(false) }
                if (confirmed.value) owner.FinalCancellation()
                else owner.showCancelConfirmation { confirmed.value = true }
            }
        }
    }
}
