/*
 * Shows the VIP plan screen on the shared bottom-sheet framework. Content loads the user's
 * "vip_plan_page" post and builds the component only when that post yields VIP plan extras. The
 * component provides one main slot holding VIPPlanContainer, a top bar overlay, and two footer
 * sheets keyed by the companion's action types: one for cancelling the subscription and one for
 * choosing a plan. sanatanPay starts as null and is filled by FetchAutoPayJob.
 */
package app.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.TopBarComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.common.CommonSheetContent
import app.bottomsheet.BottomSheetScope
import app.repo.PostRepository
import com.dalriza.sanatan.data.SanatanAutoPay
import com.dalriza.sanatan.data.VipPlanExtra

class VipPlanComponent(
    screenState: ScreenState,
    us: UserContext,
    extra: VipPlanExtra,
    sanatanPay: MutableState<SanatanAutoPay?>,
) : UserScreen(screenState, us) {
    val extra: VipPlanExtra = extra

    val sanatanPay: MutableState<SanatanAutoPay?> = sanatanPay

    override fun getFooterItems(): List<BottomSheetComponent> {
        val cancelContent = CommonSheetContent(this, 2)
        val cancelSheet = BottomSheetComponent(cancelSubscriptionAction) { cancelContent(this) }
        val planChangeContent: @Composable BottomSheetScope.() -> Unit = { ChoosePlan() }
        return listOf(cancelSheet, BottomSheetComponent(planChangeAction, planChangeContent))
    }

    override fun getBottomItems(): List<SheetSlot> {
        val mainContent: @Composable () -> Unit = {
            VIPPlanContainer()
        }
        return listOf(SheetSlot(mainContent))
    }

    override fun getOverlayItems(): List<TopBarComponent> = listOf(createTopBar())

    companion object {
        val planChangeAction: BottomSheetComponentType = BottomSheetComponentType("VIP_PLAN_CHANGE")
        val cancelSubscriptionAction: BottomSheetComponentType = BottomSheetComponentType("CANCEL_SUBSCRIPTION")

        @Composable
        fun Content(us: UserContext) {
            val screenState = rememberScreenState("VipPlanScreen")
            // Remembered here, outside the component, so the fetched auto-pay entry survives
            // recomposition even though a new VipPlanComponent is built on every pass.
            val sanatanPay = remember { mutableStateOf<SanatanAutoPay?>(null) }
            val post = PostRepository.rememberUserPost(us.user, "vip_plan_page")
            // Nothing is drawn until the post has loaded and carries VIP plan extras; a null at
            // either step leaves the screen empty.
            var vipExtras: VipPlanExtra? = null
            if (post != null) {
                vipExtras = post.vipPlanExtra()
            }
            if (vipExtras != null) {
                VipPlanComponent(screenState, us, vipExtras, sanatanPay).Content()
            }
        }
    }
}
