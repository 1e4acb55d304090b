package app.vip

import android.graphics.Picture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.DialogComponent
import app.bottomsheet.MainComponentType
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.premium.premiumSheetTag
import app.repo.PostRepository
import app.ui.screens.MicIconContext
import app.ui.screens.SecondaryActionButton
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.PremiumExtra

/**
 * Screen for the VIP page. It is built only once the user's post carries premium details, and
 * keeps the caller's source for the premium sheet.
 */
class VipScreen (
    state: ScreenState,
    userContext: UserContext,
    val premiumExtra: PremiumExtra,
    val source :String
)
    : UserScreen(state, userContext) {
    val picture = Picture()
    companion object {
        // One key shared by the bottom bar config, the second bottom slot and the redeem button
        // check, so all three switch together.
        val premiumScreenKey = MainComponentType("PREMIUM_SCREEN")
        @Composable
        fun show(userContext: UserContext,screenName: String) {
            val viewModel = OverlayComposables.rememberViewModel("SupportScreen")
            val post = PostRepository.PostComposables.rememberUserPost(userContext.user,"vip_page")
            val premiumExtra = post?.premiumExtra()

            // Nothing is shown until the post carries premium details.
            val screen = if (premiumExtra!=null)  remember(userContext.user) {
                // Keyed on the user only. A later change to premiumExtra or screenName keeps the
                // old screen until the user changes.
                VipScreen(
                    viewModel,
                    userContext,
                    premiumExtra,
                    screenName
                )
            } else null

            // A null screen renders nothing, so the page stays empty until the post loads.
            screen?.Content()
        }
    }
    @Composable
    override fun onInit() {
        // The effect below restarts when the user changes, so a user who turns premium gets the
        // premium bar.
        val user = userContext.user
        // Premium users get the premium bottom bar, everyone else the default one.
        LaunchedEffect(user) {
            if (userContext.user.isPremium())
                setBottomBarConfig(premiumScreenKey)
            else
                setBottomBarConfig(MainComponentType.DEFAULT)
        }

    }
    override fun getHeaderItems(): List<BackgroundComponent> {
        return listOf(
            BackgroundComponent(VipComposables.backgroundContent)
        )
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            BottomSheetComponent(
                tag = premiumSheetTag,
                content = { padding -> PremiumScreen.PremiumScreenComposables.Content(contentPadding = padding, userContext = userContext, source = source) }
            )
        )
    }


    override fun getSideItems(): List<DialogComponent> {
        return emptyList()
    }

    override fun getBottomItems(): List<SheetSlot> {
       return listOf(
           SheetSlot(
               onRenderContent = { async ->
                   VipComposables.VipMainContent(this@VipScreen)
               }
           ),
           SheetSlot(
               onRenderContent = { async ->
                   VipComposables.VipBottomContents(
                       screen = this@VipScreen,
                       source = MicIconContext.VIP_PAGE,
                       shouldFocus = true
                   )
               },
               displayOnBottomMainType = premiumScreenKey
           )

       )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent(
                onRenderContent = {
                    val action = {
                        state.navigator.navigate(PremiumScreen.screenPath)
                    }
                    ScreenSection(
                        onRightForegroundIconContext = MicIconContext(action),
                        onRightIconContext =
                            if (state.configFlow.value == premiumScreenKey)
                                listOf(
                                    SecondaryActionButton(
                                        icon = R.drawable.redeem,
                                        action = {
                                            state.navigator.navigate(RedeemScreen.screenPath)
                                        }
                                    )
                                )
                            else emptyList()
                    )
                }
            )

        )
    }
}
