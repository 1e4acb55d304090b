/*
 * Shows one wallpaper page, with the wallpaper drawn as a background header, a top bar, and two
 * VIP sheets in the footer tagged with the source wallpaper. Launcher reads the wallpaper_page
 * configuration and composes the screen only once its extra is present, while the animated banner
 * is rendered in every case.
 */
package app.wallpaper

import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.OverlayComposables
import app.repo.PostRepo
import app.vip.createVipPlusSheet
import app.vip.createVipSheet
import com.dalriza.sanatan.data.WallpaperPageExtra
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class WallpaperPageScreen(
    state: ScreenState,
    user: UserContext,
    val key: String,
    val postId: String,
    val extra: WallpaperPageExtra,
) : UserScreen(state, user) {

    companion object {
        val launcher = Launcher()
    }

    class Launcher {
        @Composable
        fun show(user: UserContext, key: String, preferredPostId: String) {

            val parenta = OverlayComposables.rememberViewModel("Wallpaper")
            val post = PostRepo.rememberUserPost(user.user, "wallpaper_page")
            val extra = post?.wallPaperExtra()
            extra?.let {
                // Only user.user keys the instance, so new key or preferredPostId values for the
                // same user keep the existing screen.
                remember(user.user) {
                    WallpaperPageScreen(parenta, user, key, preferredPostId, it)
                }.Content()
            }
            OverlayComposables.renderAnimatedBanner()
        }
    }

    init {
        mutableStateOf<Any?>(null)
    }

    override fun getHeaderItems() = listOf(BackgroundComponent {
        Wallpaper(this@WallpaperPageScreen)
    })
    override fun getOverlayItems() = listOf(createTopBar())
    override fun getFooterItems() = listOf(
        createVipSheet("wallpaper"),
        createVipPlusSheet("wallpaper")
    )
}
