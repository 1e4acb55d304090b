package app.profile

import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.ScreenCallback
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.minelia.logTag
import app.minelia.ShareContent
import app.repo.PostRepo
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.ReferralPageExtra
import java.nio.ByteBuffer

/**
 * Screen for sharing an invite link built from the user's id and the page's share message.
 */
class ReferralScreen(
    coroutineContext: ScreenState,
    userContext: UserContext,
    val referralPageExtra: ReferralPageExtra
) : UserScreen(coroutineContext, userContext) {

    override fun getTopMenuItems(): List<TopBarComponent> = listOf(createTopBar())

    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        BottomSheetComponent(
            id = logTag,
            content = {
                // The invite code is the user id as 8 bytes, Base64 encoded
                val idBytes = ByteBuffer.allocate(8).putLong(userContext.user._id).array()
                val inviteCode = Base64.encodeToString(idBytes, Base64.DEFAULT)
                val shareText = referralPageExtra.share_msg + "\n\nhttps://invite.example/i/" + inviteCode
                ShareContent(
                    userContext.user.lang,
                    shareText,
                    null,
                    ShareCallback(0),
                    ScreenCallback(6, this@ReferralScreen)
                )
            }
        )
    )

    override fun getBottomItems(): List<SheetSlot> = listOf(
        SheetSlot(
            content = {
                showReferralContent(this@ReferralScreen)
            },
        )
    )

    companion object {
        private val actionIcons = mapOf(
            "SHARE" to R.drawable.referral_share_icon,
            "DOWNLOAD" to R.drawable.referral_download_icon,
            "VIP_PURCHASE" to R.drawable.referral_currency_rupee_icon,
            "GET_REWARD" to R.drawable.referral_reward_icon
        )

        @Composable
        fun Content(userContext: UserContext) {
            val screen = rememberViewModel("ReferralScreen")
            val post = PostRepo.rememberUserPost(userContext.user, "referral_page")
            // Nothing is shown until the post loads with a referral extra.
            val productListExtra = post?.referralPageExtra()
            if (productListExtra != null) {
                // Built once with the first extra; later post updates do not replace it.
                val productListScreen = remember {
                    ReferralScreen(screen, userContext, productListExtra)
                }
                productListScreen.Content()
            }
        }
    }
}
