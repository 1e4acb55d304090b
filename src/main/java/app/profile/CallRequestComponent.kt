/*
 * Builds the call request screen: the companion's Content gets a screen state and the user's post
 * for "call_request_page". It constructs and renders the component only when that post yields a
 * callPageExtra. The component supplies one bottom slot holding PayoutHomeContent for itself and
 * one overlay holding its top bar.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.repo.PostRepo
import com.dalriza.sanatan.data.CallPageExtra

class CallRequestComponent(
    state: ScreenState,
    userContext: UserContext,
    val callPageExtra: CallPageExtra
) : UserScreen(state, userContext) {

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot { PayoutHomeContent(this)() }
        )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(createTopBar())
    }

    companion object CallRequestScreen {
        @Composable
        fun Content(userContext: UserContext) {
            val state = rememberViewModel("SupportScreen")
            val postClient = PostRepo.rememberUserPost(userContext.user, "call_request_page")
            // If the post is still null or has no call page extra, nothing is drawn for this
            // screen.
            postClient?.callPageExtra()?.let {
                CallRequestComponent(state, userContext, it).Content()
            }

        }

    }


}
