package app.wallpaper

import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.CoreScreen
import app.bottomsheet.SheetSlot
import app.bottomsheet.renderOverlay
import app.repo.PostRepo
import com.dalriza.sanatan.data.WallpaperPageExtra
import androidx.compose.runtime.Composable

class WallpaperMainScreen(
    state: ScreenState,
    user: UserContext,
    val extra: WallpaperPageExtra?,
) : CoreScreen(state, user) {

    companion object {
        val Launcher = Launcher()
    }

    class Launcher {
        @Composable
        fun content(user: UserContext) {

            val post = PostRepo.postFor(user.user, "wallpaper_page")
            // The extra may be null, and the screen is still rendered with it.
            val extra = post?.wallPaperExtra()
            val parenta = renderOverlay("WallpaperMainScreen")

            // The screen is not remembered, so each recomposition builds a fresh instance.
            WallpaperMainScreen(parenta, user, extra).renderOverlays()
        }
    }

    override fun getBottomItems() = listOf(createTopBar())

    override fun getHeaderItems() = listOf(SheetSlot {
        showWallpaperPageSections()
    })
}
