/*
 * Shows the mantra page for the current user: Content remembers a screen state and the user's
 * "mantra2_page" post, then builds a MantraPageScreen from that post's mantraPageExtra. The screen
 * puts a VIP sheet in the footer, MantraPostList in the bottom slot and a top bar as an overlay.
 */
package app.mantra.player

import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.vip.createVipSheet
import com.dalriza.sanatan.data.Post
import app.repo.PostRepo
import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.MantraPageExtra

class MantraPageScreen(state: ScreenState, value: UserContext, val mantraPageExtra: MantraPageExtra) : UserScreen(state, value) {

    override fun getFooterItems() = listOf(createVipSheet("mantra"))
    override fun getBottomItems() = listOf(SheetSlot{MantraPostList()})
    override fun getOverlayItems() = listOf(createTopBar())

    /**
     * An album card's tap: opens the album's list, "mantra/list/<album id>".
     */
    fun openPost(post: Post) {
        MantraPlayAction(this, post).invoke()
    }

    companion object {
        @Composable
        fun Content(value: UserContext) {
            val state = rememberScreenState("MantraScreen")
            val post = PostRepo.rememberUserPost(value.user, "mantra2_page")
            val mantraPageExtra = post?.mantraPageExtra()
            // Until the post loads and carries a mantraPageExtra, nothing is drawn.
            if (mantraPageExtra != null) {
                MantraPageScreen(state, value, mantraPageExtra).Content()
            }
        }
    }
}
