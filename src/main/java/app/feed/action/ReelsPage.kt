package app.feed.action

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.minelia.logTag
import app.repo.PostRepo
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.OverlayComponent
import app.screen.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.screen.overlayComponent
import app.screen.rememberViewModel
import app.vip.vipBottomSheetBook
import com.dalriza.sanatan.data.FeedPageExtra

class ReelsPage(state: ScreenState, userContext: UserContext, val feedPageExtra: FeedPageExtra, val source: String) : UserScreen(state, userContext) {
    val reel: MutableState<Any?> = mutableStateOf(null)

    override fun getDrawerItems(): List<BottomSheetComponent> {
        return listOf(
            vipBottomSheetBook(this@ReelsPage, "reels", 4),
            BottomSheetComponent(logTag) { }
        )
    }

    override fun getHeaderItems(): List<SheetSlot> {
        return listOf(SheetSlot {
            ReelsContent(this@ReelsPage)
        })
    }

    override fun getOverlayItems(): List<OverlayComponent> {
        return listOf(overlayComponent(this@ReelsPage, "reelsOverlay"))
    }

    companion object {
        @Composable
        fun show(userContext: UserContext, source: String) {
            // The view model is looked up under a fixed key, so every call shares one screen
            // state.
            val screen = rememberViewModel("ReelsScreen")
            val user = userContext.user
            val post = PostRepo.rememberUserPost(user, "feed_page")
            // Nothing is rendered until the user's feed post and its extra are available.
            val extra = post?.feedPageExtra()
            if (extra != null) {
                // Unkeyed, so the page is built and its menu opened once; later changes to extra,
                // source or userContext do not reach this instance.
                val ref = remember { ReelsPage(screen, userContext, extra, source).also { it.openMenu() } }
                ref.renderOverlays()
            }
        }
    }
}
