/*
 * Builds the premium (VIP) user screen on top of UserScreen. The companion's show composable
 * renders nothing until the user's post carries premium details; it then remembers one VipScreen
 * per user and renders it. onInit picks the active main component from the user's premium status.
 * The slot lists feed the shared screen layout, and the card section and the top bar's payout
 * button are tied to premiumScreenKey. recordCard keeps the most recently drawn card in picture,
 * and shareCard passes this screen to SharePictureCoroutine before it builds the share intent.
 */
package app.vip

import android.content.Intent
import android.graphics.Picture
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import app.repo.PostRepository
import app.ui.screens.MicIconContext
import app.ui.screens.SecondaryActionButton
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.PremiumExtra

class VipScreen (
    state: ScreenState,
    userContext: UserContext,
    val premiumExtra: PremiumExtra,
    val source :String
)
    : UserScreen(state, userContext) {
    /**
     * A single Picture is reused for every draw, so each recordCard call replaces the previous
     * recording.
     */
    val picture = Picture()

    /**
     * Draws the VIP card (as PictureDrawer): records the content into [picture], then draws the
     * picture onto the real canvas, so [shareCard] can share what is shown.
     */
    fun recordCard(scope: ContentDrawScope) {
        val width = scope.size.width.toInt()
        val height = scope.size.height.toInt()
        // Sizes are truncated to whole pixels; for example, a 320.7 x 180.4 area records as 320 x
        // 180.
        val recordingCanvas = Canvas(picture.beginRecording(width, height))
        // The content is drawn into the recording canvas rather than the screen, so nothing
        // reaches the display until the picture is replayed below.
        scope.draw(scope, scope.layoutDirection, recordingCanvas, scope.size) {
            scope.drawContent()
        }
        // Recording must end before drawPicture, because a picture that is still recording cannot
        // be drawn.
        picture.endRecording()
        scope.drawIntoCanvas { it.nativeCanvas.drawPicture(picture) }
    }

    /** Shares the recorded VIP card as a JPEG with the page's share message. */
    fun shareCard() {
        val context = userContext.navController.context
        // A plain, unremembered state holder that acts as an out-parameter; the coroutine fills it
        // with the shared image's Uri.
        val uriState = mutableStateOf<Uri?>(null)
        // Runs on the IO dispatcher in a new standalone scope, so the work is not cancelled when
        // the screen leaves composition.
        CoroutineScope(Dispatchers.IO).launch {
            SharePictureCoroutine(this@VipScreen, context, uriState).invoke(this)
            shareVipCard()
            // If no Uri was produced, the share stops silently, although shareVipCard has already
            // run.
            val uri = uriState.value ?: return@launch
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, premiumExtra.share_msg)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called with a context that
            // may not be an Activity.
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The card's "request a call" link (offers of type "contact"). */
    fun requestCall() {
        navigate("call/request") {}
    }
    companion object {
        val premiumScreenKey = MainComponentType("PREMIUM_SCREEN")
        @Composable
        fun show(userContext: UserContext,screenName: String) {
            val viewModel = OverlayComposables.rememberViewModel("SupportScreen")
            val post = PostRepository.PostComposables.rememberUserPost(userContext.user,"vip_page")
            val premiumExtra = post?.premiumExtra()

            // Nothing is shown until the post carries premium details.
            val screen = if (premiumExtra!=null)  remember(userContext.user) {
                VipScreen(
                    viewModel,
                    userContext,
                    premiumExtra,
                    screenName
                )
            } else null

            screen?.Content()
        }
    }
    @Composable
    override fun onInit() {
        val user = userContext.user
        // Premium users get the premium bottom bar, everyone else the default one.
        LaunchedEffect(user) {
            // The effect re-runs when the user changes, and it reads userContext.user again rather
            // than the captured user.
            if (userContext.user.isPremium())
                state.mainComponent.value = premiumScreenKey
            else
                state.mainComponent.value = MainComponentType.DEFAULT
        }

    }
    override fun getHeaderItems(): List<BackgroundComponent> {
        return listOf(
            BackgroundComponent(content = VipComposables.backgroundContent)
        )
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            BottomSheetComponent(
                type = premiumSheetTag,
                content = { bottomSheetSwitch(source, false) }
            )
        )
    }


    override fun getSideItems(): List<DialogComponent> {
        return emptyList()
    }

    /**
     * The second slot is tagged with premiumScreenKey, the same key onInit sets for premium users.
     */
    override fun getBottomItems(): List<SheetSlot> {
       return listOf(
           SheetSlot(
               content = {
                   VipMainContent(this@VipScreen)()
               }
           ),
           SheetSlot(
               content = {
                   VipCardSection()
               },
               type = premiumScreenKey
           )

       )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent(
                content = {
                    val action = {
                        navigate("plan/vip") {}
                    }
                    ScreenSection(
                        icon = MicIconContext(action),
                        actions =
                            if (state.mainComponent.value == premiumScreenKey)
                                listOf(
                                    SecondaryActionButton(
                                        index = R.drawable.redeem,
                                        onClick = {
                                            navigate("referral/payout") {}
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
