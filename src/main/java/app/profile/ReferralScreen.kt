/*
 * Builds the referral page from the referral extra of the "referral_page" post. Content draws
 * nothing until that extra exists, then keeps one ReferralScreen, which supplies a top bar from
 * createTopBar, a share sheet of type logTag and a body drawn by showReferralContent. The body's
 * share button opens that sheet, and its withdraw button navigates to "referral/payout". The sheet
 * and the body build the invite code the same way: the user id as 8 big-endian bytes, Base64
 * encoded without line breaks.
 */
package app.profile

import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.DText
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

class ReferralScreen(
    coroutineContext: ScreenState,
    userContext: UserContext,
    val referralPageExtra: ReferralPageExtra
) : UserScreen(coroutineContext, userContext) {

    override fun getOverlayItems(): List<TopBarComponent> = listOf(createTopBar())

    /**
     * The sheet's type is logTag, the value the body's share button opens. The code is encoded
     * again on each composition: ByteBuffer is big-endian, so id 1 gives bytes 00 00 00 00 00 00
     * 00 01 and code AAAAAAAAAAE=; any 8 bytes give 12 characters ending in one =. The share text
     * is share_msg, a blank line, then the invite link ending in the code.
     */
    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        BottomSheetComponent(
            type = logTag,
            content = {
                // The invite code is the user id as 8 bytes, Base64 encoded
                val idBytes = ByteBuffer.allocate(8).putLong(userContext.user._id).array()
                val inviteCode = Base64.encodeToString(idBytes, Base64.NO_WRAP)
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

    /**
     * The body is a single slot drawing showReferralContent for this screen.
     */
    override fun getBottomItems(): List<SheetSlot> = listOf(
        SheetSlot(
            content = {
                showReferralContent(this@ReferralScreen)
            },
        )
    )

    companion object {
        // Maps a condition's ctype to its icon; a ctype missing from the map gets neither an icon
        // nor its spacer in the body.
        internal val actionIcons = mapOf(
            "SHARE" to R.drawable.referral_share_icon,
            "DOWNLOAD" to R.drawable.referral_download_icon,
            "VIP_PURCHASE" to R.drawable.referral_currency_rupee_icon,
            "GET_REWARD" to R.drawable.referral_reward_icon
        )

        @Composable
        fun Content(userContext: UserContext) {
            val screen = rememberViewModel("ReferralScreen")
            // The post may still be null, and a post without a referral extra draws nothing.
            val post = PostRepo.rememberUserPost(userContext.user, "referral_page")
            val productListExtra = post?.referralPageExtra()
            if (productListExtra != null) {
                // Remembered with no keys, so the first extra stays even if the post later
                // changes.
                val productListScreen = remember {
                    ReferralScreen(screen, userContext, productListExtra)
                }
                productListScreen.Content()
            }
        }
    }
}

/**
 * The referral page body: title, text, the user's invite code, the steps (instructions) and the
 * conditions with their action icons, the share button that opens the share sheet and the
 * withdraw button that opens the payouts (referral/payout).
 */
@Composable
fun showReferralContent(screen: ReferralScreen) {
    val extra = screen.referralPageExtra
    // Keyed on the user id, so the code is encoded again only when the id changes; the encoding
    // matches the share sheet's.
    val inviteCode = remember(screen.userContext.user._id) {
        Base64.encodeToString(ByteBuffer.allocate(8).putLong(screen.userContext.user._id).array(), Base64.NO_WRAP)
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DText(extra.title, AppColors.title)
        Spacer(Modifier.height(8.dp))
        DText(extra.text, AppColors.body)
        Spacer(Modifier.height(16.dp))
        DText(extra.ref_title, AppColors.label)
        DText(inviteCode, AppColors.title)
        Spacer(Modifier.height(16.dp))
        DText(extra.instruction_title, AppColors.title, Modifier.align(Alignment.Start))
        // Steps are numbered from 1: the first entry is shown as "1. " followed by its text.
        extra.instructions.forEachIndexed { i, step ->
            DText("${i + 1}. $step", AppColors.body, Modifier.align(Alignment.Start).padding(vertical = 4.dp))
        }
        // A null conditions list draws no condition rows.
        extra.conditions?.forEach { condition ->
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                ReferralScreen.actionIcons[condition.ctype]?.let {
                    Image(painterResource(it), null, Modifier.size(32.dp))
                    Spacer(Modifier.width(12.dp))
                }
                Column {
                    DText(condition.title, AppColors.title)
                    DText(condition.text, AppColors.body)
                }
            }
        }
        Spacer(Modifier.height(24.dp))
        // Opens the share sheet, whose footer type is logTag.
        AdSkipButton(text = extra.share_button, onClick = { screen.setDisplayMode(logTag) })
        // The withdraw button opens the referral balance and its payouts.
        extra.withdraw_button?.let {
            // Runs only when withdraw_button is non-null; otherwise neither this spacer nor the
            // button is drawn.
            Spacer(Modifier.height(12.dp))
            AdSkipButton(text = it, onClick = { UserScreen.navigateToScreen(screen, "referral/payout") })
        }
        Spacer(Modifier.height(56.dp))
    }
}
