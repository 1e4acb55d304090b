/*
 * Builds the wallpaper screen for the current user and supplies its three slot lists to the base
 * screen. Content looks up the user's "wallpaper_page" post and reads its wallpaper extra. Only
 * when that extra exists does it create a page state and render it. The header slot hosts the
 * wallpaper pager, the footer holds the two VIP sheets and the overlay holds the top bar.
 */
package app.wallpaper

import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BackgroundScope
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.ScreenState
import app.bottomsheet.OverlayComposables
import app.bottomsheet.CoreScreen
import app.vip.createVipPlusSheet
import app.vip.createVipSheet
import app.repo.PostRepo
import app.ui.screens.SecureWindowEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.WallpaperPageExtra

class WallpaperPageState(state: ScreenState,
    userContext: UserContext,
    val key: String,
    val pageExtra: WallpaperPageExtra,
) : UserScreen(state, userContext) {

    /**
     * Runs on every construction, so the shared close callback is null whenever a new instance of
     * this screen is built.
     */
    init {
        CoreScreen.onCloseCallback = null
    }

    companion object {
        @Composable
        fun Content(userContext: UserContext, s: String) {
            val state = OverlayComposables.rememberViewModel("Wallpaper")
            val currentUser = userContext.user
            val post: Post? = PostRepo.rememberUserPost(currentUser, "wallpaper_page")
            val extra: WallpaperPageExtra? = post?.wallPaperExtra()
            // While the post is still loading or has no wallpaper extra, the page body is skipped
            // and only SecureWindowEffect runs.
            if(extra!=null) {
                // Keyed on currentUser alone, so a later change to s or to the extra is ignored
                // until the user changes.
                val m = remember(currentUser) {
                    WallpaperPageState(state,userContext,s, extra)
                }
                m.Content()
            }
            SecureWindowEffect()
        }
    }

    override fun getHeaderItems(): List<BackgroundComponent> {
        // The lambda captures this instance, so the pager reads key, pageExtra and userContext
        // from the same object the screen was built with.
        val content: @Composable BackgroundScope.() -> Unit = {
            WallpaperPager(this@WallpaperPageState)
        }
        return listOf(BackgroundComponent(content = content))
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            createVipSheet("wallpaper"),
            createVipPlusSheet("wallpaper")
        )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(createTopBar())
    }

}
