/*
 * Builds the main wallpaper screen from the user's wallpaper_page configuration post, with a top
 * bar and a bottom slot that renders the page sections. The extra stays nullable, so the screen is
 * composed even before that post loads.
 */
package app.wallpaper

import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.SheetSlot
import app.bottomsheet.OverlayComposables
import app.repo.PostRepo
import com.dalriza.sanatan.data.WallpaperPageExtra
import androidx.compose.runtime.Composable

class WallpaperMainScreen(
    state: ScreenState,
    user: UserContext,
    val extra: WallpaperPageExtra?,
) : UserScreen(state, user) {

    companion object {
        val launcher = Launcher()
    }

    class Launcher {
        @Composable
        fun show(user: UserContext) {

            val post = PostRepo.rememberUserPost(user.user, "wallpaper_page")
            val extra = post?.wallPaperExtra()
            val parenta = OverlayComposables.rememberViewModel("WallpaperMainScreen")

            // A new screen instance is built on each call, holding whatever extra is current at
            // that point.
            WallpaperMainScreen(parenta, user, extra).Content()
        }
    }

    override fun getOverlayItems() = listOf(createTopBar())

    override fun getBottomItems() = listOf(SheetSlot {
        showWallpaperPageSections()
    })
}
