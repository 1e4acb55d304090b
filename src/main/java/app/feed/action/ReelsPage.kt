/*
 * Builds the reels screen, a UserScreen subclass that hands its footer sheets, bottom slot and
 * top-bar overlay to the base screen through overrides. show() loads the user's "feed_page" post
 * and, only once its feed page extra is present, creates one ReelsPage, opens its menu and renders
 * it. The reel property holds the current reel as an untyped value. The share sheet reads it and
 * renders nothing unless it is a Post, whose id forms the share link and whose sharing is recorded
 * through the action repository.
 */
package app.feed.action

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import app.minelia.ShareContent
import app.minelia.logTag
import app.repo.PostActionRepo
import app.repo.PostRepo
import com.dalriza.sanatan.R
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.CoreScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.ui.screens.SecondaryActionButton
import app.vip.createVipSheet
import com.dalriza.sanatan.data.FeedPageExtra
import com.dalriza.sanatan.data.Post

class ReelsPage(state: ScreenState, userContext: UserContext, val feedPageExtra: FeedPageExtra, val source: String) : UserScreen(state, userContext) {
    /**
     * Starts null. As Compose state, a change to it recomposes ShareSheet, which reads it.
     */
    val reel: MutableState<Any?> = mutableStateOf(null)

    /**
     * Two footer entries in this order: the VIP sheet tagged "reels", then the share sheet bound
     * to this page.
     */
    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            createVipSheet("reels"),
            BottomSheetComponent(logTag) { ShareSheet(this@ReelsPage) }
        )
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(SheetSlot {
            ReelsContent(this@ReelsPage)
        })
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(overlayComponent(this@ReelsPage, "reelsOverlay"))
    }

    companion object {
        @Composable
        fun show(userContext: UserContext, source: String) {
            val screen = rememberViewModel("ReelsScreen")
            val user = userContext.user
            val post = PostRepo.rememberUserPost(user, "feed_page")
            // While the post or its extra is null, show renders nothing.
            val extra = post?.feedPageExtra()
            if (extra != null) {
                // remember has no keys, so the page is built and its menu opened once per
                // composition slot, and later changes to extra, source or userContext do not
                // rebuild it.
                val ref = remember { ReelsPage(screen, userContext, extra, source).also { it.openMenu() } }
                ref.Content()
            }
        }
    }
}

/** Opens the screen's menu (the top bar shows its menu button). */
fun CoreScreen.openMenu() {
    state.isEnabled.value = true
}

/** The reels top bar: a close button over the feed. */
fun overlayComponent(screen: UserScreen, name: String): TopBarComponent = TopBarComponent {
    ScreenSection(icon = SecondaryActionButton(R.drawable.ic_close) { screen.goBack() })
}

/** The reels page: the swipe feed. */
@Composable
fun ReelsContent(page: ReelsPage) {
    page.PostPager()
}

/**
 * The share sheet of the reel in [ReelsPage.reel]: the feed page's share text with the reel's
 * link; sharing records the share.
 */
@Composable
fun ShareSheet(page: ReelsPage) {
    // Returns before emitting anything when no reel is set or it is not a Post.
    val post = page.reel.value as? Post ?: return
    val user = page.userContext.user
    ShareContent(
        lang = user.lang,
        text = "${page.feedPageExtra.share_title ?: post.dname()}\n\nhttps://links.hymnal.example/reels/${post._id}",
        onShare = { PostActionRepo.sharePost(user, post) },
        clear = { page.setDisplayMode(BottomSheetComponentType.NONE) }
    )
}
